/*
 * RecyclerView adapter for a list of artists in which a null entry marks the slot for a native ad
 * row. Rows bind name, album and song counts and an image loaded with Glide, and a click on a row
 * is passed with its artist to the listener set through setOnSelectFunction. One NativeGoogleAds
 * view is built per adapter and moved into whichever row is bound to a null entry. It also
 * supplies the fast-scroll bubble text as the first letter of an artist name.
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
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.List;

public class ListArtistAdapter extends BaseRecyclerAdapter<Artist, ListArtistAdapter.ViewHolder>
        implements AlphabetScrollRecyclerView.BubbleTextGetter {
    private OnSelectFunction onSelectFunction;
    private NativeGoogleAds nativeGoogleAds;

    public ListArtistAdapter(Context context, List<Artist> list) {
        super(context, list);
        // A single ad view is shared by every row, so at most one row can show it at a time.
        nativeGoogleAds = new NativeGoogleAds(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i), i);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_list_artist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // An empty list gives an empty bubble, and a null entry, being an ad slot, does too.
        if (list.size() == 0) {
            return "";
        }
        if (list.get(pos) == null) {
            return "";
        }
        // The bubble shows the first character of the name, e.g. "Adele" gives "A".
        return list.get(pos).getName().substring(0, 1);
    }

    public void setOnSelectFunction(OnSelectFunction onSelectFunction) {
        this.onSelectFunction = onSelectFunction;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imAva;
        @BindView(R.id.tv_artist_name)
        CustomTextView tvArtistName;
        @BindView(R.id.tv_infor)
        CustomTextView tvInfor;
        @BindView(R.id.lo_item_main)
        LinearLayout loItemMain;

        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The argument i is not used here, and both branches reuse the recycled row, so each
         * branch must undo what the other may have left.
         */
        public void binData(final Artist mArtist, int i) {
            if (mArtist != null) {
                tvArtistName.setText(mArtist.getName() + "");
                // The text is the album count, the album string, a dash, then the song count and
                // the song string, with no plural form for either.
                tvInfor.setText(mArtist.getNumberAlbum() + " " + mContext.getString(R.string.album) + " - " + mArtist.getNumberSong() + " " + mContext.getString(R.string.song));
                Glide.with(mContext)
                        .load(mArtist.getArtistImg())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_music_default)
                                .error(R.drawable.ic_music_default))
                        .into(imAva);
                // The listener captures this artist, so rebinding the row replaces it with one for
                // the new artist.
                itemView.setOnClickListener(v -> {
                    if (onSelectFunction != null) {
                        onSelectFunction.onClickItem(itemView,mArtist);
                    }
                });
                // If this recycled row last hosted the shared ad, detach it so the ad does not
                // remain beside the artist content.
                if (nativeGoogleAds!=null){
                    loItemMain.removeView(nativeGoogleAds);
                }
            } else {
                // The ad row drops its own children, then pulls the shared ad out of any other row
                // holding it, since a view with a parent cannot be added again.
                loItemMain.removeAllViews();
                if (nativeGoogleAds.getParent() != null) {
                    ((ViewGroup) nativeGoogleAds.getParent()).removeView(nativeGoogleAds);
                }
                loItemMain.addView(nativeGoogleAds);
            }
        }
    }

    public interface OnSelectFunction {
        void onClickItem(View view,Artist artist);
    }


}
