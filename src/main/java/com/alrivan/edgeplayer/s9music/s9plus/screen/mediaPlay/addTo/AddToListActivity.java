/*
 * Lets the user add the currently playing track to a playlist, to favorites or to the play queue,
 * and create new playlists. onCreate binds the views, connects the playlist adapter to
 * lstPlaylist, then starts an AsyncTask that reads the playlists and refills the adapter on the
 * main thread. Choosing a playlist row, or the favorite or queue button, reads the current track
 * from the base activity at that moment and writes it. Playlist and favorite writes then broadcast
 * ObsChangePlaylist so that observers can reload. Creating a playlist through the dialog reruns
 * the same load, so the new entry appears in the list.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.addTo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListPlaylistAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.dialog.CreatPlayistDialog;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangePlaylist;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddToListActivity extends BaseActivity{

    @BindView(R.id.rcv_play_list)
    RecyclerView rcvPlayList;
    @BindView(R.id.bottom_sheet_media)
    MediaDetailBottomSheet mediaDetailBottomSheet;
    /**
     * The list instance given to the adapter when it is built in initView.
     */
    private List<Playlist> lstPlaylist = new ArrayList<>();
    private ListPlaylistAdapter mListPlaylistAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_list);
        ButterKnife.bind(this);
        // initView must run before initControl, because initControl sets a listener on the adapter
        // that initView creates; in the other order mListPlaylistAdapter is still null.
        initView();
        initData();
        initControl();
    }

    @Override
    public void showMediaPlayer(Tracks tracks) {
        super.showMediaPlayer(tracks);
        // Besides the base behaviour, passes the track to the bottom sheet so that it shows the
        // same track.
        mediaDetailBottomSheet.bindData(tracks);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the bottom sheet shows whatever track is
        // current now; that track may have changed while another screen was on top.
        showMediaPlayer(getUseAudio());
    }

    private void initView(){
        mListPlaylistAdapter = new ListPlaylistAdapter(this, false, lstPlaylist);
        rcvPlayList.setAdapter(mListPlaylistAdapter);


    }

    private void initData()
    {

        try {
            // The load is passed as a callback to askPermissionStorage, so the playlist query
            // starts from there rather than directly; an exception thrown while asking is only
            // printed.
            askPermissionStorage(() -> {
                new GetPlayListAsyn(this).execute();
                return null;
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initControl(){
        mListPlaylistAdapter.setOnSelectFunction(new ListPlaylistAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(Playlist playList) {
                // Without a current track, nothing is written and no toast appears.
                Tracks tracks = getUseAudio();
                if (tracks == null) return;
                List<Tracks> lstAdd = new ArrayList<>();
                lstAdd.add(tracks);
                // The track is wrapped in a one-element list, so the toast always reports one
                // song, along with the chosen playlist's name.
                PlaylistsUtil.addToPlaylist(AddToListActivity.this, lstAdd,
                        playList.getId(), false);
                // Sent after the write, so observers that reload playlists see the added track.
                ObserverUtils.getInstance().notifyObservers(new ObsChangePlaylist());
                Toast.makeText(AddToListActivity.this, getResources().getString(R.string.inserted_x_songs_into_playlist_x,
                        lstAdd.size(),playList.getName()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.lo_creat_playlist, R.id.lo_favorite, R.id.lo_queue})
    void click(View view)
    {
        // The track playing now, read at each action as playback may have moved on. Null when
        // nothing plays; the add actions then have no track and do nothing.
        Tracks tracks = getUseAudio();
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lo_creat_playlist:
                CreatPlayistDialog creatPlayistDialog = CreatPlayistDialog.getInstance(this, new CreatPlayistDialog.OnResult() {
                    @Override
                    public void createSuccess(int id) {
                        // Reloads the whole list on success; the new id itself is not used.
                        initData();
                    }
                });
                creatPlayistDialog.show();
                break;

            case R.id.lo_favorite:
                // only add if the track is not already in favorites
                if(tracks != null && !PlaylistsUtil.doPlaylistContains(this, PreferenceUtils.getIdFavorite(), tracks.getId()))
                {
                    // Favorites are addressed by the id stored in PreferenceUtils; when the track
                    // is already there, no write, notification or toast happens.
                    PlaylistsUtil.addToPlaylist(this, tracks,
                            PreferenceUtils.getIdFavorite(), false);
                    ObserverUtils.getInstance().notifyObservers(new ObsChangePlaylist());
                    Toast.makeText(this, getString(R.string.add_to_favorite_success), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lo_queue:
                if (tracks == null) break;
                // A queue addition sends no ObsChangePlaylist; only the toast confirms it.
                addAudioToQueue(tracks);
                Toast.makeText(this, getResources().getString(R.string.add_queue_success), Toast.LENGTH_LONG).show();
                break;
        }
    }

    public class GetPlayListAsyn extends AsyncTask<Void, Void, List<Playlist>> {
        private Context mContext;

        public GetPlayListAsyn(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected List<Playlist> doInBackground(Void... voids) {
            // Runs off the main thread; the query result is handed to onPostExecute.
            return MusicProvider.getPlayList(mContext, "");
        }

        @Override
        protected void onPostExecute(List<Playlist> playlists) {
            super.onPostExecute(playlists);
            // A null result leaves the current rows untouched. A non-null result, even an empty
            // one, clears the rows first, so rerunning the load after a playlist is created does
            // not duplicate rows.
            if (playlists != null) {
                mListPlaylistAdapter.clear();
                List<Playlist> lstAdd = new ArrayList<>();
                for (Playlist p : playlists) {
                    // The favorites playlist is hidden only when both its id matches the stored
                    // favorite id and its name matches the favorite_v1 string; a playlist that
                    // matches only one of the two still appears. Favorites are reached through
                    // lo_favorite instead.
                    if (p.getId() == PreferenceUtils.getIdFavorite() && p.getName().equals(getString(R.string.favorite_v1)))
                        continue;
                    else
                        lstAdd.add(p);
                }
                mListPlaylistAdapter.addAll(lstAdd);
            }
        }
    }

}
