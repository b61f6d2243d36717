/*
 * Shows playlists as plain rows of name and song count, inflating item_playlist_select for each.
 * onBindViewHolder passes the playlist at the index to the holder, which only sets the two texts,
 * with no image and no listener.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;

import java.util.List;

/**
 * Playlist name and song count rows for the add-to-playlist dialog; the dialog handles taps.
 */
public class PlaylistSelectAdapter extends BaseRecyclerAdapter<Playlist, PlaylistSelectAdapter.ViewHolder> {

    public PlaylistSelectAdapter(Context context, List<Playlist> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout for every view type; attachToRoot false hands adding the view to
        // RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_playlist_select, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_playlist_name)
        CustomTextView tvPlayListName;
        @BindView(R.id.tv_num_of_song)
        CustomTextView tvNumOfSong;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Overwrites both texts on each bind, so recycled rows show only the new playlist.
         */
        public void binData(Playlist playList) {
            tvPlayListName.setText(playList.getName());
            // The count text comes from MusicUtils.getSongCountString with the context, as in the
            // album rows.
            tvNumOfSong.setText(MusicUtils.getSongCountString(mContext, playList.getNumOfSong()));
        }
    }
}
