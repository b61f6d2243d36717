/*
 * Shows the play queue. Each bind takes its colours and equalizer state from the track's own use
 * and playing flags instead of asking the player service, and records the index of the row in use
 * in the public position field. Taps on the row, taps on the close button and a touch going down
 * on the drag handle all go to one PlayListQueueListener set by the caller.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.EqualizerView;

import java.util.List;

/**
 * Rows of the play queue: title, artist, a drag handle and a close button. The current song is
 * marked by its use flag, its bars run by its playing flag.
 */
public class QueueTracksAdapter extends BaseRecyclerAdapter<Tracks, QueueTracksAdapter.ViewHolder>
        implements AlphabetScrollRecyclerView.BubbleTextGetter {
    /**
     * Row of the song in use, as last bound; -1 when none.
     */
    public int position = -1;
    private PlayListQueueListener listener;

    public QueueTracksAdapter(Context context, List<Tracks> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The index is passed along so the holder can update position.
        viewHolder.bindViews(list.get(i), i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_queue, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // An empty list gives an empty bubble; otherwise the bubble is the title's first
        // character, e.g. Yesterday gives Y.
        if (list.size() == 0) {
            return "";
        }
        return list.get(pos).getTitle().substring(0, 1);
    }

    public void setListener(PlayListQueueListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_song_name)
        CustomTextView tvSongName;
        @BindView(R.id.tv_description)
        CustomTextView tvDescription;
        @BindView(R.id.equalizer)
        EqualizerView mEqualizerView;
        @BindView(R.id.iv_drag)
        ImageView ivDrag;
        @BindView(R.id.iv_close)
        ImageView ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViews(final Tracks tracks, int i) {
            tvSongName.setText(tracks.getTitle());
            tvDescription.setText(tracks.getArctis());
            if (tracks.isUse()) {
                // position is only updated as rows bind, so it can hold an older index while the
                // current song's row has not been bound since it changed.
                position = i;
                tvSongName.setTextColor(mContext.getResources().getColor(R.color.color_1373bd));
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.color_801373BD));
                mEqualizerView.setVisibility(View.VISIBLE);
                if (tracks.isPlaying()) {
                    mEqualizerView.animateBars();
                } else {
                    mEqualizerView.stopBars();
                }
            } else {
                // Reset only when position points at this row: with position 4, rebinding row 4 to
                // a song not in use gives -1, while rebinding row 7 leaves 4.
                if (position == i) {
                    position = -1;
                }
                tvSongName.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                tvDescription.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                // stopBars runs before hiding, so a recycled row that was the current song is
                // reset on both counts.
                mEqualizerView.stopBars();
                mEqualizerView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickItem(tracks);
                }
            });
            // Removing the track is left to the listener; this adapter's list is not changed here.
            ivClose.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCloseItem(tracks);
                }
            });
            // A touch going down on the handle starts the drag; later events of the same touch
            // belong to the drag itself.
            ivDrag.setOnTouchListener((v, event) -> {
                // getActionMasked drops the pointer index bits, giving the plain action to compare
                // with ACTION_DOWN.
                int action = MotionEventCompat.getActionMasked(event);
                if (action == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onTouchIconItem(action, ViewHolder.this);
                }
                // Returning false leaves the event unconsumed, so the handle's own touch handling
                // still runs.
                return false;
            });
        }
    }

    public interface PlayListQueueListener {
        void onClickItem(Tracks tracks);

        void onCloseItem(Tracks tracks);

        /**
         * From this adapter motionEvent is always ACTION_DOWN, and viewHolder is the row whose
         * handle was touched.
         */
        void onTouchIconItem(int motionEvent, ViewHolder viewHolder);
    }
}
