/*
 * Shows every song in one list with a fast scroller and lets the user play a chosen song, the
 * first song or a random song, and re-sort the list. Songs load in a background task started from
 * the activity's storage permission callback, and the result replaces the adapter's rows; taps
 * pass the track to playAudio. As an observer it reacts only to ObsNotifiAll events, redrawing the
 * list and scrolling to the track the media service reports as in use. View binding and observer
 * registration happen in onCreateView and are undone in onDestroyView.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListTracksAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsNotifiAll;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseFragment;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_NAME;

/**
 * ObserverInterface is used raw, so notifyAction receives Object and filters the event with
 * instanceof.
 */
public class TracksFragment extends BaseFragment implements ObserverInterface, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.im_sort)
    ImageView imSort;
    @BindView(R.id.rcv_songs)
    RecyclerView rcvSongs;
    @BindView(R.id.fastscroller)
    AlphabetScrollRecyclerView fastscroller;

    /**
     * Kept so onDestroyView can release the ButterKnife view bindings.
     */
    Unbinder unbinder;
    private ListTracksAdapter adapter;
    /**
     * Shared by the adapter, the sort menu and the play and shuffle buttons, which all read or
     * reorder this list.
     */
    private List<Tracks> listSongs = new ArrayList<>();

    public static TracksFragment newInstance() {
        Bundle args = new Bundle();
        TracksFragment fragment = new TracksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tracks, container, false);
        unbinder = ButterKnife.bind(this, view);
        ObserverUtils.getInstance().registerObserver(this);
        initUI();
        bindData();
        initControl();
        return view;
    }

    /**
     * Only a normal tap does something; the long-click callback is empty.
     */
    private void initControl() {
        adapter.setOnSelectFunction(new ListTracksAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(Tracks tracks) {
                playAudio(tracks);
            }

            @Override
            public void longClickItem(Tracks tracks, View itemView) {
            }
        });
    }

    /**
     * If the cast or the permission request throws, the exception is printed and the list stays as
     * it was.
     */
    public void bindData() {
        try {
            ((BaseActivity) getActivity()).askPermissionStorage(() -> {
                new LoadAudioAsynTask(getContext()).execute();
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        adapter = new ListTracksAdapter(getContext(), listSongs);
        rcvSongs.setAdapter(adapter);
        // Checks after every layout pass whether all rows fit on screen, which decides whether the
        // fast scroller is shown.
        rcvSongs.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                int firstVisibleItemPosition = findFirstVisibleItemPosition();

                // Show the fast scroller only when the list doesn't fit on screen
                if (firstVisibleItemPosition == 0) {
                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                    // With rows 0 to 11 visible, 12 are shown: 40 items make the scroller visible,
                    // 12 items hide it. When the first visible row is above 0, visibility is left
                    // as it was.
                    int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                    int visibility = adapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE;
                    fastscroller.setVisibility(visibility);
                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    fastscroller.setVisibility(View.GONE);
                }
            }
        });
        fastscroller.setRecyclerView(rcvSongs);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // With no songs the click is reported as not handled.
        if (listSongs.size() == 0) return false;
        switch (menuItem.getItemId()) {
            case R.id.by_name:
                // Title order uses case-sensitive compareTo, so "Zoo" comes before "apple".
                Collections.sort(listSongs, (t1, t2) -> t1.getTitle().compareTo(t2.getTitle()));
                break;
            case R.id.by_artist:
                Collections.sort(listSongs, (t1, t2) -> t1.getArctis().compareTo(t2.getArctis()));
                break;
            case R.id.by_date:
                // Oldest first: a track with date 300 comes before one with 500.
                Collections.sort(listSongs, (t1, t2) ->
                        new Long(t1.getDateAdd()).compareTo(t2.getDateAdd()));
                break;
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        ObserverUtils.getInstance().removeObserver(this);
    }


    @Override
    public void notifyAction(Object action) {
        if (action instanceof ObsNotifiAll) {
            if (adapter != null && rcvSongs != null) {
                adapter.notifyDataSetChanged();
                if (MediaPlayerService.getInstance() != null) {
                    // A result of -1 means the playing track is not in this list, so the list is
                    // not scrolled.
                    int pos = MusicUtils.getPosAudioPlay(MediaPlayerService.getInstance().getUseAudio(), listSongs);
                    if (pos != -1) {
                        rcvSongs.scrollToPosition(pos);
                    }
                }
            }
        }
    }

    @OnClick({R.id.lo_shuffle, R.id.lo_play, R.id.im_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lo_shuffle:
                if (listSongs != null) {
                    if (listSongs.size() != 0) {
                        Random random = new Random();
                        // nextInt(size) returns 0 to size-1; with 5 songs the index is 0 to 4.
                        int result = random.nextInt(listSongs.size());
                        playAudio(listSongs.get(result));
                    }
                }
                break;
            case R.id.lo_play:
                if (listSongs != null) {
                    if (listSongs.size() != 0) {
                        // Plays the first song in the list's current order, which follows the last
                        // sort chosen.
                        playAudio(listSongs.get(0));
                    }
                }
                break;
            case R.id.im_sort:
                Context wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
                PopupMenu popup = new PopupMenu(wrapper, imSort);
                popup.setOnMenuItemClickListener(this); // to implement on click event on items of menu
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_sort_song, popup.getMenu());
                popup.show();
                break;
        }
    }


    /**
     * Loads every song sorted by name and puts them in place of the adapter's rows. A null result
     * changes nothing.
     */
    public class LoadAudioAsynTask extends AsyncTask<Void, Void, List<Tracks>> {
        private Context mContext;

        public LoadAudioAsynTask(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            // Results come back ordered by SORT_NAME.
            return MusicProvider.getAllListSong(mContext, SORT_NAME);
        }

        @Override
        protected void onPostExecute(List<Tracks> tracks) {
            super.onPostExecute(tracks);
            // adapter.clear comes before addAll so the new load replaces the rows rather than
            // appending to them.
            if (tracks != null) {
                adapter.clear();
                adapter.addAll(tracks);
            }
        }
    }
}
