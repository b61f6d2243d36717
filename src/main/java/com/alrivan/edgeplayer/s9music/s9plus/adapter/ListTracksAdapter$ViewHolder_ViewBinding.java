/*
 * Wires a ListTracksAdapter.ViewHolder to either of two track row layouts and nulls those fields
 * on unbind. Only the song name is required; the other five views may be absent from a layout and
 * are then left null. The holder is kept until the first unbind.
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

public class ListTracksAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListTracksAdapter.ViewHolder target;

    @UiThread
    public ListTracksAdapter$ViewHolder_ViewBinding(ListTracksAdapter.ViewHolder target, View source) {
        this.target = target;

        // Optional lookups return null instead of throwing when the id is absent, which lets the
        // two row layouts carry different subsets of these views.
        target.ivImage = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        // The song name is the one view both layouts must contain; without it binding throws.
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", CustomTextView.class);
        target.tvDescription = Utils.findOptionalViewAsType(source, R.id.tv_description, "field 'tvDescription'", CustomTextView.class);
        target.tvDuration = Utils.findOptionalViewAsType(source, R.id.tv_duration, "field 'tvDuration'", CustomTextView.class);
        target.tvStt = Utils.findOptionalViewAsType(source, R.id.tv_stt, "field 'tvStt'", CustomTextView.class);
        target.mEqualizerView = Utils.findOptionalViewAsType(source, R.id.equalizer, "field 'mEqualizerView'", EqualizerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListTracksAdapter.ViewHolder target = this.target;
        // Unbind can run once; the target is cleared first so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvSongName = null;
        target.tvDescription = null;
        target.tvDuration = null;
        target.tvStt = null;
        target.mEqualizerView = null;
    }
}
