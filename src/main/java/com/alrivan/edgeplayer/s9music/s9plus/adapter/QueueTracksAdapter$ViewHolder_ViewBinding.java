/*
 * Connects the song name, description, equalizer, drag handle and close button fields of a
 * QueueTracksAdapter.ViewHolder to views in its row. ButterKnife.bind in the holder's constructor
 * creates this object, and unbind clears them once.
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

public class QueueTracksAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QueueTracksAdapter.ViewHolder target;

    @UiThread
    public QueueTracksAdapter$ViewHolder_ViewBinding(QueueTracksAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the row lacks the id or the view
        // has another type; all five must be present.
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", CustomTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", CustomTextView.class);
        target.mEqualizerView = Utils.findRequiredViewAsType(source, R.id.equalizer, "field 'mEqualizerView'", EqualizerView.class);
        target.ivDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'ivDrag'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueueTracksAdapter.ViewHolder target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five fields become null, releasing the views.
        target.tvSongName = null;
        target.tvDescription = null;
        target.mEqualizerView = null;
        target.ivDrag = null;
        target.ivClose = null;
    }
}
