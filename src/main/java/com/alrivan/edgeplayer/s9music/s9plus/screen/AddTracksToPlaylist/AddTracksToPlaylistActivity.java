/*
 * Lets the user pick tracks from the device library to add to a playlist. The playlist and the
 * tracks it already holds arrive as serializable intent extras. Once storage permission is
 * granted, LoadDataAsync fetches songs sorted by name off the main thread and keeps only those
 * whose id is not already in the playlist. The candidates live in lstTracksInPlaylist, the same
 * list instance the adapter shows, so that list is refilled in place and the adapter is then
 * notified. Row taps and the select-all box flip selection flags, and updateData recounts them for
 * the counter bar. Done adds the selected tracks to the playlist and broadcasts an
 * ObsChangePlaylist before closing.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.AddTracksToPlaylist;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gsm.ads.formats.adutils.MasterAd;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.SelectTracksAddPlaylistAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangePlaylist;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_NAME;

public class AddTracksToPlaylistActivity extends BaseActivity {

    /**
     * Intent extra keys: callers put a Serializable list of the playlist's current tracks under
     * this key and the Playlist under GET_INTENT_PLAYLIST.
     */
    public static final String GET_INTENT_LIST_AUDIO = "get intent get list audio";
    public static final String GET_INTENT_PLAYLIST = "get intent play list";
    @BindView(R.id.recycler_view)
    RecyclerView rcvLstAudio;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.lo_select_all)
    View loSelectAll;
    @BindView(R.id.lo_infor_select)
    View loInfoSelect;
    @BindView(R.id.tv_number_select)
    CustomTextView tvNumberSelect;
    @BindView(R.id.tv_empty)
    CustomTextView tvEmpty;

    private SelectTracksAddPlaylistAdapter mAdapter;
    private Playlist mPlaylist;
    /**
     * Despite its name, this holds the candidate tracks not yet in the playlist. The adapter keeps
     * this reference, so the list is only cleared and refilled, never reassigned.
     */
    private List<Tracks> lstTracksInPlaylist = new ArrayList<>();
    /**
     * Tracks already in the playlist, replaced in onCreate by the intent extra and used only to
     * exclude candidates by id.
     */
    private List<Tracks> lstTracks = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tracks_playlist);
        ButterKnife.bind(this);

        //get playlist and list tracks from playlist
        mPlaylist = (Playlist) getIntent().getSerializableExtra(GET_INTENT_PLAYLIST);
        // Unchecked cast of the extra, so the stored list must hold Tracks.
        lstTracks = (List<Tracks>) getIntent().getSerializableExtra(GET_INTENT_LIST_AUDIO);
        initUI();
        MasterAd.getInstance(this).showAds();
    }

    private void initUI() {
        //init adapter
        mAdapter = new SelectTracksAddPlaylistAdapter(AddTracksToPlaylistActivity.this, lstTracksInPlaylist);
        mAdapter.setListenerOnClick(new SelectTracksAddPlaylistAdapter.OnResult() {
            @Override
            public void selectedAudio(Tracks obj) {
                // Every candidate with the tapped id gets the opposite of the tapped track's
                // current flag, and then the counter bar is recounted from the list.
                for (Tracks object : lstTracksInPlaylist)
                    if (obj.getId() == object.getId())
                        object.setSelected(!obj.isSelected());
                updateData(lstTracksInPlaylist);
            }
        });
        rcvLstAudio.setAdapter(mAdapter);
        // Called with an empty list so the counter bar starts hidden before any data loads.
        updateData(new ArrayList<Tracks>());

        //load data
        if (mPlaylist != null)
            try {
                // The load starts only from the callback handed to askPermissionStorage; an
                // exception thrown while asking is printed and no data loads.
                askPermissionStorage(() -> {
                    new LoadDataAsync(this, mPlaylist).execute();
                    return null;
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void updateData(List<Tracks> lstData) {
        // Null or empty input hides the counter bar and returns early.
        if (lstData == null || lstData.size() == 0) {
            loInfoSelect.setVisibility(View.GONE);
            return;
        }

        int selected = 0;
        for (Tracks object : lstData) {
            if (object.isSelected())
                selected += 1;
        }

        // The count shows only when at least one track is selected; for example, three selected
        // tracks show 3 followed by the selected string.
        if (selected != 0) {
            loInfoSelect.setVisibility(View.VISIBLE);
            tvNumberSelect.setText(selected + " " + getString(R.string.selected));
        } else {
            loInfoSelect.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cb_select_all, R.id.im_close, R.id.tv_done})
    void click(View view) {
        switch (view.getId()) {
            case R.id.im_close:
                finish();
                break;

            case R.id.tv_done:
                // Collects selected candidates in list order; with none selected, an empty list is
                // still passed on and observers are still notified.
                List<Tracks> lstAdd = new ArrayList<>();
                for (Tracks object : lstTracksInPlaylist) {
                    if(object.isSelected()) lstAdd.add(object);
                }
                PlaylistsUtil.addToPlaylist(this,lstAdd,mPlaylist.getId(),true);
                ObserverUtils.getInstance().notifyObservers(new ObsChangePlaylist());
                finish();
                break;

            case R.id.cb_select_all:
                boolean isSelectAll = false;
                // The checkbox state after the click decides whether every candidate is selected
                // or cleared, and the adapter is notified because all rows may change.
                if (cbSelectAll.isChecked()) {
                    isSelectAll = true;
                }
                for (Tracks object : lstTracksInPlaylist) {
                    object.setSelected(isSelectAll);
                }

                updateData(lstTracksInPlaylist);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A non-static inner task, so onPostExecute can refill the activity's list and notify its
     * adapter on the main thread.
     */
    public class LoadDataAsync extends AsyncTask<Void, Void, List<Tracks>> {

        private Context mContext;
        private Playlist playList;

        public LoadDataAsync(Context mContext, Playlist playlist) {
            this.mContext = mContext;
            this.playList = playlist;
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            // Runs off the main thread, asking MusicProvider for the song list sorted by
            // SORT_NAME.
            return MusicProvider.getAllListSong(mContext, SORT_NAME);
        }

        @Override
        protected void onPostExecute(List<Tracks> lstTracksAll) {
            super.onPostExecute(lstTracksAll);
            // A null result leaves the list and the views unchanged.
            if (lstTracksAll != null) {
                // An empty playlist makes every loaded song a candidate; otherwise songs whose id
                // is already in lstTracks are dropped.
                if (lstTracks.size() == 0) {
                    loSelectAll.setVisibility(View.VISIBLE);
                    lstTracksInPlaylist.clear();
                    lstTracksInPlaylist.addAll(lstTracksAll);
                } else {
                    List<Tracks> lstSelectAll = new ArrayList<>();

                    for (Tracks object : lstTracksAll) {
                        if (isNotInList(object, lstTracks)) {
                            lstSelectAll.add(object);
                        }
                    }

                    // When every loaded song is already in the playlist, the select-all row is
                    // hidden, the empty message is shown and the candidate list is left as it was.
                    if (lstSelectAll.size() == 0) {
                        loSelectAll.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        loSelectAll.setVisibility(View.VISIBLE);
                        lstTracksInPlaylist.clear();
                        lstTracksInPlaylist.addAll(lstSelectAll);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear scan comparing ids with ==. With playlist ids 2 and 5, track 5 gives false and track
     * 7 gives true.
     */
    public boolean isNotInList(Tracks object, List<Tracks> objList) {
        if (objList == null || objList.size() == 0) { //nothing to exclude -> true
            return true;
        }

        for (Tracks obj : objList) {
            if (object.getId() == obj.getId()) {
                return false;
            }
        }
        return true;
    }
}
