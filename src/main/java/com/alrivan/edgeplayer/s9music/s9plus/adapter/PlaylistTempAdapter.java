/*
 * Shows playlists as rows of cover, name and song count. The OnResult handler comes in the
 * constructor. Each bind sets the texts, loads the cover with Glide and installs a listener that
 * reads the row's adapter position when tapped.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;

import java.util.List;

/**
 * The built-in playlists (last added, favorite, history, top songs) with count and cover; a tap
 * reports the row's position.
 */
public class PlaylistTempAdapter extends BaseRecyclerAdapter<Playlist, PlaylistTempAdapter.ViewHolder> {
    /**
     * May be null, and then taps are dropped.
     */
    private OnResult mOnResult;

    public PlaylistTempAdapter(Context context, List<Playlist> list, OnResult onResult) {
        super(context, list);
        this.mOnResult = onResult;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_playlist_temp, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_playlist_name)
        CustomTextView tvPlayListName;
        @BindView(R.id.tv_num_of_song)
        CustomTextView tvNumOfSong;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void binData(Playlist playList) {
            tvPlayListName.setText(playList.getName());
            tvNumOfSong.setText(MusicUtils.getSongCountString(mContext, playList.getNumOfSong()));
            Glide.with(mContext)
                    .load(playList.getUrlImage())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_music_default)
                            .error(R.drawable.ic_music_default))
                    .into(ivImage);
            // The listener captures nothing from the bound playlist; it reports the position, so
            // the caller looks the row up in its own list, e.g. 2 for the third row.
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is NO_POSITION while the row is being removed or before the
                // adapter's change is laid out, so such a tap is dropped; reading it at tap time
                // keeps the index right after rows move.
                if (mOnResult != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnResult.clickItem(getAdapterPosition());
                }
            });
        }
    }

    public interface OnResult {
        void clickItem(int position);
    }
}
