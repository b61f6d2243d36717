/*
 * Shows the songs of one playlist and keeps them in the caller's list. Each bind sets title,
 * artist and cover, then asks MediaPlayerService which song is loaded to colour that row and show
 * its equalizer, animating the bars while the service plays. getTextToShowInBubble feeds the
 * alphabet scroller, and removeSongAt and addSongTo let the caller reorder rows before notifying.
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
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.EqualizerView;

import java.util.List;

/**
 * Binds the songs of a playlist to item_playlist_detail rows. The cover (iv_image) is the drag
 * handle; the song loaded in MediaPlayerService is highlighted as in ListTracksAdapter.
 */
public class PlaylistDetailAdapter extends BaseRecyclerAdapter<Tracks, PlaylistDetailAdapter.ViewHolder>
        implements AlphabetScrollRecyclerView.BubbleTextGetter {
    private OnSelectFunction onSelectFunction;

    public PlaylistDetailAdapter(Context context, List<Tracks> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bindViews(list.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_playlist_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // An empty list gives an empty bubble instead of an index error.
        if (list.size() == 0) {
            return "";
        }
        // Returns the title's first character without upper-casing it: Yesterday gives Y.
        return list.get(pos).getTitle().substring(0, 1);
    }

    public void setOnSelectFunction(OnSelectFunction onSelectFunction) {
        this.onSelectFunction = onSelectFunction;
    }

    /**
     * Removes the song without notifying; the caller notifies after moving it.
     */
    public void removeSongAt(int position) {
        // Later rows shift down by one; to move the song at 2 to 0, call removeSongAt(2) and then
        // addSongTo(0, song).
        list.remove(position);
    }

    public void addSongTo(int position, Tracks tracks) {
        // position may equal the list size to append; a larger one throws
        // IndexOutOfBoundsException.
        list.add(position, tracks);
    }

    /**
     * The playlist's cover: the image of its first song, or null when it is empty.
     */
    public String getUrl() {
        if (list.size() == 0) {
            return null;
        }
        // Reads the current first song, so a reorder changes the cover.
        return list.get(0).getUriImage();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_song_name)
        CustomTextView tvSongName;
        @BindView(R.id.tv_description)
        CustomTextView tvDescription;
        @BindView(R.id.equalizer)
        EqualizerView mEqualizerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViews(final Tracks tracks) {
            tvSongName.setText(tracks.getTitle());
            tvDescription.setText(tracks.getArctis());
            // No transform is set here, so the image is shaped by the ImageView's scale type.
            Glide.with(mContext)
                    .load(tracks.getUriImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_music_default)
                            .error(R.drawable.ic_music_default))
                    .into(ivImage);
            // With no service instance the whole block is skipped, and a recycled row keeps the
            // colours and equalizer state it already had.
            if (MediaPlayerService.getInstance() != null) {
                Tracks itemPlaying = MediaPlayerService.getInstance().getUseAudio();
                // Rows are matched by getId(), not by comparing the Tracks objects.
                if (itemPlaying != null && itemPlaying.getId() == tracks.getId()) {
                    // The loaded song gets blue text and a visible equalizer; the else branch
                    // restores grey and hides it, so every bind resets all three views.
                    tvSongName.setTextColor(mContext.getResources().getColor(R.color.color_1373bd));
                    tvDescription.setTextColor(mContext.getResources().getColor(R.color.color_801373BD));
                    mEqualizerView.setVisibility(View.VISIBLE);
                } else {
                    tvSongName.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    tvDescription.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                    mEqualizerView.setVisibility(View.GONE);
                }
                // Runs for every row, so bars are started or stopped even in rows whose equalizer
                // is GONE.
                if (MediaPlayerService.getInstance().isPlaying()) {
                    mEqualizerView.animateBars();
                } else {
                    mEqualizerView.stopBars();
                }
            }
            // A tap reports only the track, not its position.
            itemView.setOnClickListener(v -> {
                if (onSelectFunction != null) {
                    onSelectFunction.onClickItem(tracks);
                }
            });
        }
    }

    public interface OnSelectFunction {
        void onClickItem(Tracks tracks);
    }
}
