/*
 * Connects the cover, song name, description and equalizer fields of a
 * PlaylistDetailAdapter.ViewHolder to views in its row. ButterKnife.bind in the holder's
 * constructor creates this object, and unbind clears the fields once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.EqualizerView;

public class PlaylistDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlaylistDetailAdapter.ViewHolder target;

    @UiThread
    public PlaylistDetailAdapter$ViewHolder_ViewBinding(PlaylistDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each of the four ids must exist in the row with the stated type, or the lookup fails
        // with an exception naming the field.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", CustomTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", CustomTextView.class);
        target.mEqualizerView = Utils.findRequiredViewAsType(source, R.id.equalizer, "field 'mEqualizerView'", EqualizerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaylistDetailAdapter.ViewHolder target = this.target;
        // Null here means unbind already ran; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder's view fields are null.
        target.ivImage = null;
        target.tvSongName = null;
        target.tvDescription = null;
        target.mEqualizerView = null;
    }
}
