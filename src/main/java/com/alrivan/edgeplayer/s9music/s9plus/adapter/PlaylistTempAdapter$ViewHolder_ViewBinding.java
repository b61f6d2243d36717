/*
 * Connects the cover, name and song count fields of a PlaylistTempAdapter.ViewHolder to views in
 * its row. ButterKnife.bind in the holder's constructor creates this object, and unbind clears
 * them once.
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

public class PlaylistTempAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlaylistTempAdapter.ViewHolder target;

    @UiThread
    public PlaylistTempAdapter$ViewHolder_ViewBinding(PlaylistTempAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup fail with an exception naming
        // the field.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvPlayListName = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'tvPlayListName'", CustomTextView.class);
        target.tvNumOfSong = Utils.findRequiredViewAsType(source, R.id.tv_num_of_song, "field 'tvNumOfSong'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaylistTempAdapter.ViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder loses its references to the views.
        target.ivImage = null;
        target.tvPlayListName = null;
        target.tvNumOfSong = null;
    }
}
