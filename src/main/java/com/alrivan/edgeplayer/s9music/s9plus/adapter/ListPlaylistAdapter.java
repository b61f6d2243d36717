/*
 * RecyclerView adapter for playlists in which a null entry marks where a native ad row goes. A row
 * shows the name, an optional song count and a centre-cropped Glide image, and forwards clicks
 * with its playlist to the listener set through setOnSelectFunction. One ad view per adapter is
 * moved into whichever row is bound to a null entry, and remove() drops a playlist and redraws the
 * whole list.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.ads.NativeGoogleAds;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.List;

public class ListPlaylistAdapter extends BaseRecyclerAdapter<Playlist, ListPlaylistAdapter.ViewHolder> {
    private OnSelectFunction onSelectFunction;
    /**
     * The song count is shown unless the three-argument constructor turns it off.
     */
    private boolean showNumberTracks = true;
    private NativeGoogleAds nativeGoogleAds;

    public ListPlaylistAdapter(Context context, List<Playlist> list) {
        super(context, list);
        nativeGoogleAds = new NativeGoogleAds(mContext);
    }

    /**
     * Same as the two-argument constructor but lets the caller hide the song count line on every
     * row.
     */
    public ListPlaylistAdapter(Context context, boolean showNumberTracks, List<Playlist> list) {
        super(context, list);
        this.showNumberTracks = showNumberTracks;
        nativeGoogleAds = new NativeGoogleAds(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i), i);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_list_playlist, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnSelectFunction(OnSelectFunction onSelectFunction) {
        this.onSelectFunction = onSelectFunction;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_playlist_name)
        CustomTextView tvPlayListName;
        @BindView(R.id.tv_num_of_song)
        CustomTextView tvNumOfSong;
        @BindView(R.id.iv_image)
        ImageView ivAva;
        @BindView(R.id.lo_item_main)
        LinearLayout loItemMain;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The argument i is unused; a null playlist turns the row into the ad row.
         */
        public void binData(final Playlist playList, int i) {
            if (playList != null) {
                tvPlayListName.setText(playList.getName());
                int size = playList.getNumOfSong();
                // Visibility is set on every bind, so recycled rows always follow the adapter-wide
                // flag.
                tvNumOfSong.setVisibility(showNumberTracks ? View.VISIBLE : View.GONE);
                // Only counts above one take the plural string: 3 gives "3" plus the songs string,
                // while 1 and 0 both use the singular song string.
                tvNumOfSong.setText(size + " " + (size > 1 ? mContext.getString(R.string.songs) : mContext.getString(R.string.song)));
                Glide.with(mContext)
                        .load(playList.getUrlImage())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_music_default)
                                .error(R.drawable.ic_music_default))
                        .into(ivAva);
                // The click listener captures this playlist and is replaced whenever the row is
                // rebound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectFunction != null) {
                            onSelectFunction.onClickItem(playList);
                        }
                    }
                });
                // Detaches the shared ad if this recycled row was last used to show it.
                if (nativeGoogleAds!=null){
                    loItemMain.removeView(nativeGoogleAds);
                }
            } else {
                // Clears the row, then detaches the single ad view from whatever row held it,
                // since a view with a parent cannot be added elsewhere.
                loItemMain.removeAllViews();
                if (nativeGoogleAds.getParent() != null) {
                    ((ViewGroup) nativeGoogleAds.getParent()).removeView(nativeGoogleAds);
                }
                loItemMain.addView(nativeGoogleAds);
            }
        }
    }

    public interface OnSelectFunction {
        void onClickItem(Playlist playList);
    }

    /**
     * Removes by equality from the backing list and redraws every row rather than notifying a
     * single position.
     */
    public void remove(Playlist playList){
        list.remove(playList);
        notifyDataSetChanged();
    }
}
