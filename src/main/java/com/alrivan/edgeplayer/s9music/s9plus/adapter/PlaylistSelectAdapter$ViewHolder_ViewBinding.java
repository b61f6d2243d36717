/*
 * Connects the playlist name and song count fields of a PlaylistSelectAdapter.ViewHolder to views
 * in its row. ButterKnife.bind in the holder's constructor creates this object, and unbind clears
 * both fields once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class PlaylistSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlaylistSelectAdapter.ViewHolder target;

    @UiThread
    public PlaylistSelectAdapter$ViewHolder_ViewBinding(PlaylistSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        // No image is looked up, matching the holder's two fields.
        target.tvPlayListName = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'tvPlayListName'", CustomTextView.class);
        target.tvNumOfSong = Utils.findRequiredViewAsType(source, R.id.tv_num_of_song, "field 'tvNumOfSong'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaylistSelectAdapter.ViewHolder target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to both text views.
        target.tvPlayListName = null;
        target.tvNumOfSong = null;
    }
}
