/*
 * Connects PlaylistQueueScreen's two view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the target view itself; the two-argument form
 * searches a given source view. Lookups use findRequiredViewAsType, whose quoted field name labels
 * the error when a view is missing or of another type.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.playlistQueue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;

public class PlaylistQueueScreen_ViewBinding implements Unbinder {
    private PlaylistQueueScreen target;

    @UiThread
    public PlaylistQueueScreen_ViewBinding(PlaylistQueueScreen target) {
        this(target, target);
    }

    @UiThread
    public PlaylistQueueScreen_ViewBinding(PlaylistQueueScreen target, View source) {
        this.target = target;

        target.rcvPlayListQueue = Utils.findRequiredViewAsType(source, R.id.rcv_play_list_queue, "field 'rcvPlayListQueue'", RecyclerView.class);
        target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", AlphabetScrollRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaylistQueueScreen target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvPlayListQueue = null;
        target.fastscroller = null;
    }
}
