/*
 * Shows albums as rows of cover, name, artist and song count. onCreateViewHolder inflates one of
 * two layouts, chosen by the type fixed at construction. onBindViewHolder passes the album at that
 * index to the holder, which fills the texts, starts a Glide load for the cover and sets a tap
 * handler. Taps go to the OnSelectFunction set by the caller, with the row view and the album.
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
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;

import java.util.List;

/**
 * Binds albums: type 0 inflates item_album (home tab rows), type 1 item_album_strip (the artist
 * screen's strip). Both rows hold iv_image, the shared element of the album screen.
 */
public class ListAlbumAdapter extends BaseRecyclerAdapter<Album, ListAlbumAdapter.ViewHolder> {
    private OnSelectFunction onSelectFunction;
    /**
     * Read only in onCreateViewHolder; any value other than 1 gives item_album.
     */
    private int type = 0;

    public ListAlbumAdapter(Context context, List<Album> list) {
        super(context, list);
    }

    public ListAlbumAdapter(Context context, int type, List<Album> list) {
        super(context, list);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument i is ignored, so all rows of one adapter share a layout;
        // attachToRoot false lets RecyclerView add the view while the parent still supplies layout
        // params.
        View view = layoutInflater.inflate(type == 1 ? R.layout.item_album_strip : R.layout.item_album, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnSelectFunction(OnSelectFunction onSelectFunction) {
        this.onSelectFunction = onSelectFunction;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;
        @BindView(R.id.tv_description)
        CustomTextView tvDescription;
        @BindView(R.id.tv_num_of_song)
        CustomTextView tvNumOfSong;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so a recycled holder gets new texts, image and listener; the
         * listener captures this album, replacing the one from the holder's previous item.
         */
        public void binData(final Album album) {
            tvTitle.setText(album.getAlbumName());
            tvDescription.setText(album.getArtistName());
            tvNumOfSong.setText(MusicUtils.getSongCountString(mContext, album.getNumbersongs()));
            Glide.with(mContext)
                    .load(album.getAlbumImg())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_music_default)
                            .error(R.drawable.ic_music_default))
                    .into(ivImage);
            itemView.setOnClickListener(v -> {
                // Read at tap time, so a listener set after binding still receives taps; with none
                // set, a tap does nothing.
                if (onSelectFunction != null) {
                    onSelectFunction.onClickItem(itemView, album);
                }
            });
        }
    }

    public interface OnSelectFunction {
        void onClickItem(View itemView, Album album);
    }
}
