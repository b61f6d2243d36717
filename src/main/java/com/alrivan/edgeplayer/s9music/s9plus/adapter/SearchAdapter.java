/*
 * Feeds a RecyclerView with mixed search results, held as plain Objects in the inherited list.
 * getItemViewType picks the row kind from each item's class, onCreateViewHolder inflates the
 * summary layout for TYPE_MORE and the result layout otherwise, and onBindViewHolder hands the
 * item to the matching holder. Result titles and song artists pass through mark, which reads the
 * query most recently given to swapDataSet. Taps either act directly through mContext or report to
 * the OnResult passed to the constructor.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ALBUM_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ARTIST_DETAIL;

/**
 * Search results of one section: Tracks, Album and Artist rows, and a String summary row
 * "Label (n)" whose tap asks for the whole section. mContext must be a BaseActivity: a song row
 * plays through it. The query's first match in a row's title is drawn in the accent colour.
 */
public class SearchAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * These values serve as view types, and the three result ones also serve as the section codes
     * handed to OnResult.clickMore.
     */
    public static final int TYPE_TRACKS = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_MORE = 3;

    /**
     * May be null; a tap on a summary row then does nothing.
     */
    private OnResult mOnResult;
    /**
     * Null until the two-argument swapDataSet sets it; while it is null or empty, mark leaves
     * every text plain.
     */
    private String query;

    public SearchAdapter(Context context, List<Object> list, OnResult onResult) {
        super(context, list);
        this.mOnResult = onResult;
    }

    /**
     * Shows the given list (kept by reference); the query marked so far stays.
     */
    public void swapDataSet(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the query before swapping, so the refresh that swapDataSet triggers already marks the
     * new rows.
     */
    public void swapDataSet(List<Object> list, String query) {
        this.query = query;
        swapDataSet(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a Tracks, Album or Artist counts as a summary row, and
        // onBindViewHolder casts it to String, so summary items must be Strings.
        Object item = list.get(position);
        if (item instanceof Tracks) {
            return TYPE_TRACKS;
        } else if (item instanceof Album) {
            return TYPE_ALBUM;
        } else if (item instanceof Artist) {
            return TYPE_ARTIST;
        }
        return TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only TYPE_MORE gets the summary layout; the three result types share one layout and one
        // holder class.
        if (viewType == TYPE_MORE) {
            return new MoreViewHolder(layoutInflater.inflate(R.layout.item_search_more, viewGroup, false));
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.item_search_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object item = list.get(i);
        // The branch follows the holder class, which matches the item because onCreateViewHolder
        // chose the holder from this item's view type.
        if (holder instanceof MoreViewHolder) {
            // The summary row stands for the section of the rows above it.
            ((MoreViewHolder) holder).binData((String) item, getItemViewType(0));
        } else {
            ((ViewHolder) holder).binData(item);
        }
    }

    /**
     * Returns text with the first case-insensitive occurrence of the query coloured, or the text
     * unchanged when either is null, the query is empty or nothing matches. Example: text "Hello
     * World" with query "wor" gives start 6 and colours characters 6 up to 9, "Wor".
     */
    private CharSequence mark(String text) {
        if (text == null || query == null || query.isEmpty()) {
            return text;
        }
        // Both sides are lowercased with the default locale, and the index found is then applied
        // to the original text.
        int start = text.toLowerCase().indexOf(query.toLowerCase());
        if (start < 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // The end is kept within the text length, since the match index comes from a lowercased
        // copy whose length can differ from the original.
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1373bd)),
                start, Math.min(start + query.length(), text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Holder for Tracks, Album and Artist rows, all of which share the item_search_item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;
        @BindView(R.id.tv_description)
        CustomTextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the title, description, click action and image for one result. The listener is
         * replaced on every bind, so a recycled row never keeps an earlier item's action.
         */
        public void binData(final Object item) {
            String image;
            if (item instanceof Tracks) {
                final Tracks tracks = (Tracks) item;
                tvTitle.setText(mark(tracks.getTitle()));
                // For a song the artist is marked as well; album and artist descriptions stay
                // plain.
                tvDescription.setText(mark(tracks.getArctis()));
                image = tracks.getUriImage();
                itemView.setOnClickListener(v -> {
                    // This cast holds only while mContext is a BaseActivity.
                    BaseActivity activity = (BaseActivity) mContext;
                    activity.playAudio(tracks);
                    activity.showMediaPlayer(tracks);
                });
            } else if (item instanceof Album) {
                final Album album = (Album) item;
                tvTitle.setText(mark(album.getAlbumName()));
                tvDescription.setText(album.getArtistName());
                image = album.getAlbumImg();
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, AlbumInforActivity.class);
                    intent.putExtra(OPEN_ALBUM_DETAIL, album);
                    mContext.startActivity(intent);
                });
            } else {
                final Artist artist = (Artist) item;
                tvTitle.setText(mark(artist.getName()));
                // Example: 3 albums and 27 songs read "3 <album> - 27 <song>", with both words
                // taken from the string resources.
                tvDescription.setText(artist.getNumberAlbum() + " " + mContext.getString(R.string.album) + " - " + artist.getNumberSong() + " " + mContext.getString(R.string.song));
                image = artist.getArtistImg();
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ArtistInforActivity.class);
                    intent.putExtra(OPEN_ARTIST_DETAIL, artist);
                    mContext.startActivity(intent);
                });
            }
            // Glide loads the path chosen above and crops it to fill ivImage; the default music
            // icon shows while loading and if the load fails.
            Glide.with(mContext)
                    .load(image)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_music_default)
                            .error(R.drawable.ic_music_default))
                    .into(ivImage);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * type is fixed when the row is bound, so the tap reports the view type of whatever item
         * was first in the list at that moment.
         */
        public void binData(String label, final int type) {
            tvTitle.setText(label);
            itemView.setOnClickListener(v -> {
                if (mOnResult != null) {
                    mOnResult.clickMore(type);
                }
            });
        }
    }

    /**
     * Callback the adapter's owner supplies to receive summary-row taps.
     */
    public interface OnResult {
        /**
         * type is TYPE_TRACKS, TYPE_ALBUM or TYPE_ARTIST: the section whose summary row was tapped.
         */
        void clickMore(int type);
    }
}
