/*
 * Shows the home screen's playlists: a fixed row of four template playlists (last added, favorite,
 * history, top songs) and a list of the user's own playlists. onCreateView registers the fragment
 * as an observer and then builds adapters, loads data and wires clicks, in that order, because
 * loading writes into the template entries that initUI creates. Storage-backed loads run in the
 * activity's storage permission callback, mostly through AsyncTasks whose onPostExecute updates
 * one template slot by fixed index and notifies that item. History and top songs are read straight
 * from Realm. Any observer action reruns the whole load, and the observer is removed in onDestroy.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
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

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListPlaylistAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.PlaylistTempAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.dialog.CreatPlayistDialog;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObserverAction;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor.PlaylistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.FAVORITE;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_LIST_HISTORY;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_LIST_LAST_ADDED;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_TOP_SONGS;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_PLAYLIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.PLAY_LIST;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_DATE_ADD;

/**
 * Acts as observer of ObserverAction events and as listener for the sort popup opened from the
 * sort icon.
 */
public class PlaylistFragment extends BaseFragment implements ObserverInterface<ObserverAction>, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.rcv_template)
    RecyclerView rcvTemplate;
    @BindView(R.id.rcv_play_list)
    RecyclerView rcvPlayList;
    @BindView(R.id.im_sort)
    ImageView imSort;

    private ListPlaylistAdapter mListPlaylistAdapter;
    private PlaylistTempAdapter mPlaylistTempAdapter;

    /**
     * Handed to ListPlaylistAdapter in initUI; onMenuItemClick sorts this list in place and then
     * tells the adapter to redraw.
     */
    private List<Playlist> lstPlaylist = new ArrayList<>();
    /**
     * Holds four entries after initUI, and the loaders reach them by index (0 last added, 1
     * favorite, 2 history, 3 top songs), so the order of additions in initUI must match those
     * indices.
     */
    private List<Playlist> lstTemplate = new ArrayList<>();

    /**
     * Returns a fragment with an empty argument Bundle.
     */
    public static PlaylistFragment newInstance() {
        Bundle args = new Bundle();
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_playlist, container, false);
        ButterKnife.bind(this, view);
        ObserverUtils.getInstance().registerObserver(this);
        // initUI must come before initData, because every loader writes into lstTemplate and
        // notifies mPlaylistTempAdapter, both of which initUI sets up.
        initUI();
        initData();
        initControl();
        return view;
    }

    private void initUI() {
        mListPlaylistAdapter = new ListPlaylistAdapter(getActivity(), lstPlaylist);
        rcvPlayList.setAdapter(mListPlaylistAdapter);

        // Template playlists: last added, favorite, history, top songs
        lstTemplate.clear();
        lstTemplate.add(new Playlist(ID_LIST_LAST_ADDED, getString(R.string.last_added)));
        // On a first start the favorite id is still -1 here; getListFavorite sets it.
        lstTemplate.add(new Playlist(PreferenceUtils.getIdFavorite(), getString(R.string.favorite_en)));
        lstTemplate.add(new Playlist(ID_LIST_HISTORY, getString(R.string.history_en)));
        lstTemplate.add(new Playlist(ID_TOP_SONGS, getString(R.string.my_top_song)));

        // A tap opens the detail screen with the template at that position passed as the playlist
        // extra.
        mPlaylistTempAdapter = new PlaylistTempAdapter(getActivity(), lstTemplate, position -> {
            Intent intent = new Intent(getActivity(), PlaylistInforActivity.class);
            intent.putExtra(OPEN_PLAYLIST_DETAIL, lstTemplate.get(position));
            startActivity(intent);
        });
        rcvTemplate.setAdapter(mPlaylistTempAdapter);
    }

    /**
     * Runs from onCreateView and again on every observer action. The three storage-backed loads
     * wait for the permission callback, while history and top songs are read from Realm right away
     * without waiting for it. If the cast or the request throws, the exception is printed and the
     * Realm loads still run.
     */
    public void initData() {
        try {
            ((BaseActivity) getActivity()).askPermissionStorage(() -> {
                new GetPlayListAsyn(getActivity()).execute();
                new GetAudioLastAddAsync(getActivity()).execute();
                // Runs on the calling thread, so any favorite id it stores is in place before the
                // favorite song count task it starts reads that id.
                getListFavorite();
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAudioHistory();
        getListTopSong();
    }

    private void initControl() {
        mListPlaylistAdapter.setOnSelectFunction(new ListPlaylistAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(Playlist playList) {
                // Needed because GetPlayListAsyn puts a null entry at index 0 of the list.
                if (playList != null) {
                    Intent intent = new Intent(getActivity(), PlaylistInforActivity.class);
                    intent.putExtra(OPEN_PLAYLIST_DETAIL, playList);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.im_sort, R.id.tv_add_playlist})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_add_playlist:
                CreatPlayistDialog creatPlayistDialog = CreatPlayistDialog.getInstance(getActivity(), new CreatPlayistDialog.OnResult() {
                    @Override
                    public void createSuccess(int id) {
                        // After a successful create, only the user playlist list is reloaded; the
                        // template slots stay as they were.
                        new GetPlayListAsyn(getActivity()).execute();
                    }
                });
                creatPlayistDialog.show();
                break;
            case R.id.im_sort:
                Context wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
                PopupMenu popup = new PopupMenu(wrapper, imSort);
                popup.setOnMenuItemClickListener(this); // to implement on click event on items of menu
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_sort_playlist, popup.getMenu());
                popup.show();
                break;
        }
    }

    /**
     * Fills slot 2 with the history size and the first track's image. With no history, the slot
     * keeps its earlier values and is not redrawn.
     */
    public void getAudioHistory() {

        List<Tracks> tracks = Toolbox.getAudioHistorys(RealmController.getSoundsRealm());

        if (tracks != null && tracks.size() > 0) {
            lstTemplate.get(2).setNumOfSong(tracks.size());
            lstTemplate.get(2).setUrlImage(tracks.get(0).getUriImage());

            mPlaylistTempAdapter.notifyItemChanged(2);
        }
    }

    /**
     * Reads tracks ordered by the "numberUse" field and fills slot 3 with their count and the
     * first track's image. Unlike getAudioHistory, it redraws slot 3 even when the list is empty.
     */
    public void getListTopSong() {
        List<Tracks> lstTopSongs = Toolbox.getListAudio(RealmController.getSoundsRealm(), "numberUse", true);
        if (lstTopSongs != null && lstTopSongs.size() != 0) {
            lstTemplate.get(3).setNumOfSong(lstTopSongs.size());
            lstTemplate.get(3).setUrlImage(lstTopSongs.get(0).getUriImage());
        }
        mPlaylistTempAdapter.notifyItemChanged(3);
    }

    @Override
    public void notifyAction(ObserverAction action) {
        // The action's content is ignored; any notification reloads every section.
        initData();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With no playlists the menu click is reported as not handled and nothing is redrawn.
        if (lstPlaylist.size() == 0) return false;
        switch (item.getItemId()) {
            case R.id.by_name:
                // String.compareTo is case-sensitive, so uppercase names sort before lowercase
                // ones: "Zed" comes before "abc".
                Collections.sort(lstPlaylist, (t1, t2) -> {
                    if (t1 == null || t2 == null) return 1;
                    return t1.getName().compareTo(t2.getName());
                });
                break;
            case R.id.by_number_song:
                // Largest song count first: counts 3, 10, 7 end up as 10, 7, 3.
                Collections.sort(lstPlaylist, (t1, t2) -> {
                    if (t1 == null || t2 == null) return 1;
                    if (t1.getNumOfSong() > t2.getNumOfSong()) return -1;
                    if (t1.getNumOfSong() < t2.getNumOfSong()) return 1;
                    return 0;
                });
                break;
        }
        mListPlaylistAdapter.notifyDataSetChanged();

        return true;
    }

    /**
     * Loads the tracks of the playlist stored as favorite and puts their count and first cover
     * into slot 1.
     */
    public class GetAudioFavoriteAsyn extends AsyncTask<Void, Void, List<Tracks>> {

        private Context mContext;

        public GetAudioFavoriteAsyn(Context context) {
            mContext = context;
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            // The favorite id is read when the task runs, so it sees whatever getListFavorite
            // stored before calling execute.
            return MusicProvider.getListSongWiths(mContext, PreferenceUtils.getIdFavorite(), PLAY_LIST
                    , null);
        }

        @Override
        protected void onPostExecute(List<Tracks> tracks) {
            super.onPostExecute(tracks);

            lstTemplate.get(1).setNumOfSong(tracks.size());
            if (tracks.size() != 0) {
                lstTemplate.get(1).setUrlImage(tracks.get(0).getUriImage());
            }

            mPlaylistTempAdapter.notifyItemChanged(1);
        }
    }

    /**
     * Builds the "last added" set from the library sorted by SORT_DATE_ADD and writes its size and
     * first cover into slot 0.
     */
    public class GetAudioLastAddAsync extends AsyncTask<Void, Void, List<Tracks>> {

        private Context mContext;

        public GetAudioLastAddAsync(Context context) {
            mContext = context;
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            List<Tracks> lstOut = new ArrayList<>();

            List<Tracks> lst = MusicProvider.getAllListSong(mContext, SORT_DATE_ADD);
            // An empty library gives an empty result, so slot 0 shows a count of 0 and keeps its
            // image.
            if (lst.size() == 0) return lstOut;
            lstOut.add(lst.get(0));
            // Collect tracks added close together, stopping at the first large gap
            for (int i = 0; i < lst.size() - 1; i++) {
                Tracks item1 = lst.get(i);
                Tracks item2 = lst.get(i + 1);
                // Each gap is measured between neighbours, so a run of small gaps can span far
                // more than 5000000 in total. With dates 20000000, 18000000, 10000000: the first
                // gap is 2000000, so the second track is added; the next gap is 8000000, so the
                // loop stops with two tracks. A single track skips the loop and returns alone.
                if (item1.getDateAdd() - item2.getDateAdd() < 5000000L) {
                    lstOut.add(item2);
                } else {
                    break;
                }
            }
            return lstOut;
        }

        @Override
        protected void onPostExecute(List<Tracks> tracks) {
            super.onPostExecute(tracks);

            lstTemplate.get(0).setNumOfSong(tracks.size());
            if (tracks.size() != 0) {
                lstTemplate.get(0).setUrlImage(tracks.get(0).getUriImage());
            }

            mPlaylistTempAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Reloads the user's playlists and replaces the adapter's rows with them.
     */
    public class GetPlayListAsyn extends AsyncTask<Void, Void, List<Playlist>> {

        private Context mContext;

        public GetPlayListAsyn(Context context) {
            mContext = context;
        }

        @Override
        protected List<Playlist> doInBackground(Void... voids) {
            return MusicProvider.getPlayList(mContext, "");
        }

        @Override
        protected void onPostExecute(List<Playlist> playlists) {
            super.onPostExecute(playlists);

            // A null result leaves the current rows untouched.
            if (playlists != null) {
                mListPlaylistAdapter.clear();
                List<Playlist> lstAdd = new ArrayList<>();

                // A null placeholder is always the first row; the click handler in initControl
                // skips null entries.
                lstAdd.add(0, null);

                for (Playlist playList : playlists) {
                    // The favorite playlist is left out only when both its id equals the stored
                    // favorite id and its name equals the favorite_v1 string, so it appears only
                    // in the template row.
                    if (playList.getId() == PreferenceUtils.getIdFavorite()
                            && playList.getName().equals(mContext.getString(R.string.favorite_v1))) {
                        continue;
                    }
                    lstAdd.add(playList);
                }
                mListPlaylistAdapter.addAll(lstAdd);
            }
        }
    }

    /**
     * Runs its provider queries on the calling thread. If the favorite playlist exists but no id
     * is stored (-1), it stores the id of the first playlist found under FAVORITE and then loads
     * the favorite songs. If the playlist does not exist, it creates it and stores the new id
     * without loading songs, so slot 1 keeps its empty values until a later load.
     */
    public void getListFavorite() {
        if (PlaylistsUtil.doesPlaylistExist(getActivity(), getString(R.string.favorite_v1))) {
            if (PreferenceUtils.getIdFavorite() == -1) {
                List<Playlist> lst = MusicProvider.getPlayList(getActivity(), FAVORITE);
                if (lst.size() > 0) {
                    PreferenceUtils.setIdFavorite(lst.get(0).getId());
                }
            }
            new GetAudioFavoriteAsyn(getActivity()).execute();
        } else {
            int playlistId = PlaylistsUtil.createPlaylist(getActivity(), getString(R.string.favorite_v1));
            PreferenceUtils.setIdFavorite(playlistId);
        }
        // The template was built before the id was known on a first start.
        lstTemplate.get(1).setId(PreferenceUtils.getIdFavorite());
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        ObserverUtils.getInstance().removeObserver(this);
        super.onDestroy();
    }
}
