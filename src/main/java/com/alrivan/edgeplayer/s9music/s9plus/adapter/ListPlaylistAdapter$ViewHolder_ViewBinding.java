/*
 * Wires a ListPlaylistAdapter.ViewHolder to its row layout by setting its name, song count, image
 * and container fields from the row view, and nulls them all on unbind. The holder is kept only
 * until the first unbind.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class ListPlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListPlaylistAdapter.ViewHolder target;

    @UiThread
    public ListPlaylistAdapter$ViewHolder_ViewBinding(ListPlaylistAdapter.ViewHolder target, View source) {
        this.target = target;

        // All four lookups are required: a missing id or a view of the wrong type in the playlist
        // row layout throws with the field name in its message.
        target.tvPlayListName = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'tvPlayListName'", CustomTextView.class);
        target.tvNumOfSong = Utils.findRequiredViewAsType(source, R.id.tv_num_of_song, "field 'tvNumOfSong'", CustomTextView.class);
        target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivAva'", ImageView.class);
        target.loItemMain = Utils.findRequiredViewAsType(source, R.id.lo_item_main, "field 'loItemMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListPlaylistAdapter.ViewHolder target = this.target;
        // Nulling the target before the fields makes unbind one-shot; a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlayListName = null;
        target.tvNumOfSong = null;
        target.ivAva = null;
        target.loItemMain = null;
    }
}
