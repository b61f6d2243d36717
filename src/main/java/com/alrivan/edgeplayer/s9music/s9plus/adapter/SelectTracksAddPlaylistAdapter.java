/*
 * Shows tracks as checkable rows, each with a title, a second text from getArctis, artwork and a
 * checkbox. onCreateViewHolder inflates each row, and the holder's binData fills it. binData also
 * wires clicks that report the tapped track to the listener given to setListenerOnClick, so that
 * listener must be set before any click. The first letter of a title feeds the alphabet scroll
 * bubble.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.List;

public class SelectTracksAddPlaylistAdapter extends BaseRecyclerAdapter<Tracks, SelectTracksAddPlaylistAdapter.ViewHolder> implements AlphabetScrollRecyclerView.BubbleTextGetter {
    private OnResult mOnResult;

    public void setListenerOnClick(OnResult listenerOnClick) {
        this.mOnResult = listenerOnClick;
    }

    public SelectTracksAddPlaylistAdapter(Context context, List<Tracks> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = layoutInflater.inflate(R.layout.item_list_add_tracks_playlist, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Takes the first character, so a title of "Blue" shows "B"; the title must be non-null
        // and non-empty for this to return.
        return list.get(pos).getTitle().substring(0, 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imAudio;
        @BindView(R.id.tv_song_name)
        CustomTextView tvName;
        @BindView(R.id.tv_description)
        CustomTextView tvAdrits;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void binData(Tracks mTracks) {

            // Text, artwork and checked state are set only when binding found the views, while the
            // click listeners below are attached in either case.
            if (imAudio != null) {
                tvName.setText(mTracks.getTitle());
                tvAdrits.setText(mTracks.getArctis());
                // Glide shows the default music icon while the image loads and also when the image
                // uri fails to load.
                Glide.with(imAudio)
                    .load(mTracks.getUriImage())
                    .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_music_default)
                        .error(R.drawable.ic_music_default))
                    .into(imAudio);

                cbSelect.setChecked(mTracks.isSelected());
            }
            // Listeners are replaced on every bind, so a recycled holder reports the track it now
            // shows, not the one it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap flips the checkbox by hand before notifying; a tap on the checkbox
                    // itself is flipped by the widget, so its listener only notifies.
                    cbSelect.setChecked(!cbSelect.isChecked());
                    mOnResult.selectedAudio(mTracks);
                }
            });

            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   mOnResult.selectedAudio(mTracks);
                }
            });
        }
    }

    public interface OnResult {
        void selectedAudio(Tracks mTracks);
    }
}
