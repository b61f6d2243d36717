/*
 * RecyclerView adapter for a list of tracks in one of two row styles chosen by a type code at
 * construction. Each bind fills title and either artist and Glide image (type 0) or duration and
 * running number (type 1), then asks the static MediaPlayerService instance for the current track
 * to highlight the matching row and drive its equalizer bars. Taps and long presses are forwarded
 * with the track to the listener set through setOnSelectFunction. It also supplies the first title
 * letter for the fast-scroll bubble.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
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
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.EqualizerView;

import java.util.List;

public class ListTracksAdapter extends BaseRecyclerAdapter<Tracks, ListTracksAdapter.ViewHolder>
        implements AlphabetScrollRecyclerView.BubbleTextGetter {

    private OnSelectFunction onSelectFunction;
    /**
     * Type 0, the default, selects the layout with image and artist; type 1 selects the layout
     * with duration and track number.
     */
    private int type = 0;

    public ListTracksAdapter(Context context, List<Tracks> list) {
        super(context, list);
    }

    public ListTracksAdapter(Context context, List<Tracks> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bindViews(list.get(i), i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than 0 or 1 leaves the view null here.
        View view = null;
        if (type == 0) {
            view = layoutInflater.inflate(R.layout.item_list_tracks_v3, viewGroup, false);
        } else if (type == 1) {
            view = layoutInflater.inflate(R.layout.item_list_tracks_v2, viewGroup, false);
        }
        return new ViewHolder(view);
    }


    @Override
    public String getTextToShowInBubble(int pos) {
        // An empty list yields an empty bubble; otherwise the first title character, e.g.
        // "Yesterday" gives "Y".
        if (list.size() == 0) {
            return "";
        }
        return list.get(pos).getTitle().substring(0, 1);
    }

    public void setOnSelectFunction(OnSelectFunction onSelectFunction) {
        this.onSelectFunction = onSelectFunction;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.tv_song_name)
        CustomTextView tvSongName;

        @Nullable
        @BindView(R.id.tv_description)
        CustomTextView tvDescription;

        @Nullable
        @BindView(R.id.tv_duration)
        CustomTextView tvDuration;

        @Nullable
        @BindView(R.id.tv_stt)
        CustomTextView tvStt;

        @Nullable
        @BindView(R.id.equalizer)
        EqualizerView mEqualizerView;

        /**
         * The track last bound to this row, read by the click listeners so they always report the
         * row's current track.
         */
        private Tracks tracks;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Which views are touched depends on type, because each layout lacks the other's optional
         * views.
         */
        public void bindViews(Tracks songs, int i) {
            this.tracks = songs;
            tvSongName.setText(songs.getTitle());
            if (type == 1) {
                tvDuration.setText(Toolbox.converstTime(songs.getDuration()));
                // The number is one-based: position 0 shows "1.", position 9 shows "10.".
                tvStt.setText((i + 1) + ".");
            } else {
                tvDescription.setText(songs.getArctis());
                Glide.with(mContext)
                        .load(songs.getUriImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_music_default)
                                .error(R.drawable.ic_music_default))
                        .into(ivImage);
            }
            // Highlighting runs only while the service instance exists; otherwise the row keeps
            // whatever colours and equalizer state it was last bound with.
            if (MediaPlayerService.getInstance() != null) {
                Tracks itemPlaying = MediaPlayerService.getInstance().getUseAudio();
                // Rows match the playing track by id, so two entries sharing an id would both be
                // highlighted.
                if (itemPlaying!=null && itemPlaying.getId() == tracks.getId()) {
                    tvSongName.setTextColor(mContext.getResources().getColor(R.color.color_1373bd));

                    if (type == 0)
                        tvDescription.setTextColor(mContext.getResources().getColor(R.color.color_801373BD));
                    else {
                        tvStt.setTextColor(mContext.getResources().getColor(R.color.color_801373BD));
                        // On a type 1 row the playing track's duration is hidden while its
                        // equalizer is shown.
                        tvDuration.setVisibility(View.GONE);
                    }
                    // Every branch sets colours and visibility explicitly so a recycled row never
                    // keeps another track's highlight.
                    mEqualizerView.setVisibility(View.VISIBLE);

                } else {

                    tvSongName.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    if (type == 0)
                        tvDescription.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                    else {
                        tvStt.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                        tvDuration.setVisibility(View.VISIBLE);
                    }
                    mEqualizerView.setVisibility(View.GONE);
                }
                // Bars animate or stop from the service's play state on every row, whether or not
                // that row's equalizer is visible.
                if (MediaPlayerService.getInstance().isPlaying()) {
                    mEqualizerView.animateBars();
                } else {
                    mEqualizerView.stopBars();
                }
            }


            // Registered on every bind; the lambda reads the holder's tracks field rather than the
            // bind argument.
            itemView.setOnClickListener((v) -> {
                if (onSelectFunction != null) {
                    onSelectFunction.onClickItem(tracks);
                }

            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onSelectFunction != null) {
                        onSelectFunction.longClickItem(tracks, itemView);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it,
                    // even when no listener is set.
                    return true;
                }
            });

        }


    }


    public interface OnSelectFunction {
        void onClickItem(Tracks tracks);

        void longClickItem(Tracks tracks, View view);
    }

}
