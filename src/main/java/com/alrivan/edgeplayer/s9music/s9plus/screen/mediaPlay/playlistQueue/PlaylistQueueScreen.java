/*
 * Shows the playback queue stored in Realm as a draggable list, marking which entry is the current
 * track and whether it is playing. Construction inflates and binds the views and wires the adapter
 * callbacks. It then rewrites the stored queue so the current track sits first and loads it;
 * initControl attaches drag support afterward. Tapping an entry plays it, closing one deletes it
 * from the store and skips ahead if it was current, and dragging reorders listQueue and later
 * writes it back. bindData is the reload path, reused after removals and when an ObsNotifiAll
 * next, play or previous action arrives.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.playlistQueue;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.QueueTracksAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.ServiceConstant;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsNotifiAll;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObserverAction;
import com.alrivan.edgeplayer.s9music.s9plus.models.realmModel.TracksRealmModel;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaylistQueueScreen extends RelativeLayout implements ObserverInterface<ObserverAction> {

    private Context mContext;
    @BindView(R.id.rcv_play_list_queue)
    RecyclerView rcvPlayListQueue;
    @BindView(R.id.fastscroller)
    AlphabetScrollRecyclerView fastscroller;
    private QueueTracksAdapter adapter;
    /**
     * Shared with the adapter; bindData clears and refills this same instance rather than
     * replacing it, so the adapter keeps seeing the current contents.
     */
    private List<Tracks> listQueue = new ArrayList<>();
    private ItemTouchHelper helper;
    /**
     * Set by each drag step and cleared by a delayed task; the delayed save checks it to decide
     * whether to write.
     */
    private boolean isMove = false;

    public PlaylistQueueScreen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
        initControl();

    }

    private void initUI() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_playlist_queue, this);
        ButterKnife.bind(this, view);
        adapter = new QueueTracksAdapter(mContext, listQueue);
        rcvPlayListQueue.setAdapter(adapter);
        if (adapter.position != -1)
            rcvPlayListQueue.scrollToPosition(adapter.position);

        // After each layout pass, shows the fast scroller only when the list is at its top and
        // holds more items than fit. For example, 20 items with rows 0 to 7 visible gives 8 shown,
        // so it appears. An empty list hides it, and when the list is scrolled away from the top
        // its visibility stays as it was.
        rcvPlayListQueue.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                switch (firstVisibleItemPosition) {
                    case 0:
                        final int lastVisibleItemPosition = findLastVisibleItemPosition();
                        final int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                        if (adapter.getItemCount() > itemsShown)
                            fastscroller.setVisibility(VISIBLE);
                        else
                            fastscroller.setVisibility(GONE);
                        break;
                    case RecyclerView.NO_POSITION:
                        fastscroller.setVisibility(GONE);
                        break;
                    default:
                        break;
                }

            }
        });
        fastscroller.setRecyclerView(rcvPlayListQueue);
        adapter.setListener(new QueueTracksAdapter.PlayListQueueListener() {
            @Override
            public void onClickItem(Tracks tracks) {
                ((BaseActivity)mContext).playAudio(tracks);
                // The current track is read again after playAudio, with id 0 used when nothing is
                // current, so the flags follow what actually started.
                int idAudio=0;
                if(((BaseActivity)mContext).getUseAudio()!=null)
                {
                    idAudio = ((BaseActivity)mContext).getUseAudio().getId();
                }
                for (Tracks entry : listQueue) {
                    if(idAudio == entry.getId())
                    {
                        entry.setUse(true);
                        entry.setPlaying(((BaseActivity)mContext).isPlaying());
                    }
                    else
                    {
                        entry.setUse(false);
                        entry.setPlaying(false);
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCloseItem(Tracks tracks) {
                // Entries are matched to the current track by their data field here rather than by
                // id; only removing the current track advances playback.
                RealmController.deleteAudioHistory(RealmController.getListQueueRealm(), new TracksRealmModel(tracks));
                if(((BaseActivity)mContext).getUseAudio()!=null
                        && tracks!=null
                        && tracks.getData().equals(((BaseActivity)mContext).getUseAudio().getData()))
                {
                    ((BaseActivity)mContext).nextAudio();
                }
                bindData();
            }

            @Override
            public void onTouchIconItem(int motionEvent, QueueTracksAdapter.ViewHolder viewHolder) {
                // helper is assigned in initControl, which runs after this listener is set up, so
                // a touch before then is ignored.
                if(helper!=null && viewHolder !=null)
                helper.startDrag(viewHolder);
            }
        });
        // Finds the last index whose id matches the current track; it stays 0 when none matches.
        List<Tracks> lstTracks = Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm());
        int audioPlayPosition = 0;
        for (int i = 0; i < lstTracks.size(); i++) {
            if (((BaseActivity) mContext).getUseAudio() != null && lstTracks.get(i).getId() == ((BaseActivity) mContext).getUseAudio().getId())
                audioPlayPosition = i;
        }
        // move the playing track to the top of the queue
        if (audioPlayPosition > 0) {
            // Adjacent swaps move the track up one step at a time. For example, from index 3 the
            // swaps 3-2, 2-1 and 1-0 leave it at 0, with the three earlier entries shifted down by
            // one in their old order.
            for (int i = audioPlayPosition; i > 0; i--) {
                Collections.swap(lstTracks, i, i - 1);
            }

        }
        // Writes the reordered list back before bindData, because bindData reads the queue from
        // Realm rather than from lstTracks.
        RealmController.updateAllListQueue(RealmController.getListQueueRealm(), lstTracks);
        bindData();

    }

    /**
     * Reloads the list from the stored queue, sets the use and playing flags by comparing ids with
     * the current track, and repaints every row.
     */
    public void bindData() {
        listQueue.clear();
        listQueue.addAll(Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm()));
        int idAudio=0;
        if(((BaseActivity)mContext).getUseAudio()!=null)
        {
            idAudio = ((BaseActivity)mContext).getUseAudio().getId();
        }
        for (Tracks entry : listQueue) {
            if(idAudio == entry.getId())
            {
                entry.setUse(true);
                entry.setPlaying(((BaseActivity)mContext).isPlaying());
            }
            else
            {
                entry.setUse(false);
                entry.setPlaying(false);
            }

        }
        adapter.notifyDataSetChanged();

        if (MediaPlayerService.getInstance() != null) {
            // The scroll target comes from the service's current track, not the activity's; -1
            // means the track is not in the queue, and then no scroll happens.
            int pos = MusicUtils.getPosAudioPlay(MediaPlayerService.getInstance().getUseAudio(), listQueue);
            if (pos != -1)
                rcvPlayListQueue.scrollToPosition(pos);
        }

    }

    private void initControl() {
        ItemTouchHelper.Callback callback =
                new ItemTouchHelper.Callback() {
                    @Override
                    public boolean isLongPressDragEnabled() {
                        return true;
                    }

                    @Override
                    public boolean isItemViewSwipeEnabled() {
                        return true;
                    }

                    @Override
                    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                        // Only drag directions are returned, so swipe gestures get no directions
                        // and onSwiped is not reached.
                        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
                    }

                    @Override
                    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                        isMove=true;
                        // Moves the dragged item stepwise so that the items in between shift by
                        // one. For example, dragging from 1 to 3 swaps 1-2 and then 2-3; upward
                        // drags mirror this.
                        final int fromPosition = viewHolder.getAdapterPosition();
                        final int toPosition = target.getAdapterPosition();
                        if (viewHolder.getAdapterPosition() < target.getAdapterPosition()) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(listQueue, i, i + 1);
                            }
                        }
                        else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(listQueue, i, i - 1);
                            }
                        }
                        // Positions are read again after the list swaps but before the adapter is
                        // told of the move, so they still give the old from and to slots.
                        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

                        // persist the new order only once dragging has settled
                        new Handler().postDelayed(()->{isMove=false;},2000);
                        // After 4 s the order is saved only if isMove is false at that time; the 2
                        // s task from a drag step clears it, and any newer step sets it again.
                        new Handler().postDelayed(()->{
                            if(!isMove)
                            {
                                RealmController.updateAllListQueue(RealmController.getListQueueRealm(), listQueue);
                            }
                        },4000);
                        return true;
                    }

                    @Override
                    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                    }
                };
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rcvPlayListQueue);
    }

    @Override
    public void notifyAction(ObserverAction action) {
        // Other action classes, and ObsNotifiAll actions of other types, are ignored.
        if (action instanceof ObsNotifiAll) {
            switch (((ObsNotifiAll) action).getType()) {
                case ServiceConstant.ACITON_NEXT:
                case ServiceConstant.ACITON_PLAY:
                case ServiceConstant.ACITON_PREVIOUS:
                    bindData();
                    break;
            }

        }
    }
}
