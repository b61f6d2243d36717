/*
 * Shows the tracks of one list passed in the launching intent and lets the user play, shuffle,
 * favorite, sort and reorder them. The list's id picks the source: a permission-gated background
 * scan for recently added songs, history or top songs read from Realm, a background scan filtered
 * by folder, or a MediaStore playlist queried in the background. Each path ends by putting tracks
 * into lstTracks, the list handed to PlaylistDetailAdapter, and updating the count and empty
 * views. The activity listens for observer events from onCreate until onDestroy and refreshes or
 * reloads on them. Only ids outside the special lists get drag reordering and the more and
 * favorite buttons.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gsm.ads.formats.adutils.MasterAd;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.PlaylistDetailAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangeFavorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangePlaylist;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsNotifiAll;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObserverAction;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.AddTracksToPlaylist.AddTracksToPlaylistActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.DragSortRecycler;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.FOLDER;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.HISTORY;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_LIST_FOLDER;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_LIST_HISTORY;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_LIST_LAST_ADDED;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_TOP_SONGS;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.LIST_ADDED;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_PLAYLIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.PLAY_LIST;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_DATE_ADD;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_NAME;

/**
 * Views below are filled by ButterKnife.bind in onCreate, so every method that touches them must
 * run after that call.
 */
public class PlaylistInforActivity extends BaseActivity implements ObserverInterface<ObserverAction>, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.rcv_audios)
    RecyclerView rcvAudios;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.iv_add)
    ImageView imAdd;
    @BindView(R.id.iv_favorite)
    ImageView imFavorite;
    @BindView(R.id.iv_more)
    ImageView imMore;
    @BindView(R.id.im_sort)
    ImageView imSort;

    @BindView(R.id.tv_title)
    CustomTextView tvTile;
    @BindView(R.id.tv_infor)
    CustomTextView tvInfor;
    @BindView(R.id.tv_empty)
    CustomTextView tvEmpty;
    @BindView(R.id.bottom_sheet_media)
    MediaDetailBottomSheet mediaDetailBottomSheet;

    @BindView(R.id.fastscroller)
    AlphabetScrollRecyclerView fastscroller;

    /**
     * Set once from the intent. Its id chooses the load path in initData, the queue key in the
     * item click handler and which buttons are shown.
     */
    private Playlist mPlaylist;
    /**
     * The list given to the adapter in initUI. It is never reassigned, so it stays an ArrayList,
     * which the Serializable cast in the add click relies on. Sorting and dragging change it in
     * place.
     */
    private List<Tracks> lstTracks = new ArrayList<>();
    /**
     * Rebuilt on each initData run for the top songs id, holding at most 10 tracks.
     */
    private List<Tracks> lstTracksTop = new ArrayList<>();
    /**
     * Mirrors whether the favorite list in Realm holds this id. It is read in initData and flipped
     * by the favorite button.
     */
    private boolean isFavorite;
    private PlaylistDetailAdapter mSongsListAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_playlist);
        // Binding must precede initUI, which sets the adapter on the bound RecyclerView.
        ButterKnife.bind(this);
        ObserverUtils.getInstance().registerObserver(this);
        // Every later step reads mPlaylist.getId().
        mPlaylist = (Playlist) getIntent().getSerializableExtra(OPEN_PLAYLIST_DETAIL);

        // Order matters: initUI creates the adapter, initData fills it, and initControl attaches
        // the click listener to it.
        initUI();
        initData();
        initControl();
        MasterAd.getInstance(this).showAds();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so this activity stops receiving notifyAction
        // calls once destroyed.
        ObserverUtils.getInstance().removeObserver(this);
        super.onDestroy();
    }

    private void initUI() {
        mSongsListAdapter = new PlaylistDetailAdapter(this, lstTracks);
        rcvAudios.setAdapter(mSongsListAdapter);
        fastscroller.setRecyclerView(rcvAudios);

        // If a track is already playing when the screen opens, the bottom sheet shows it at once.
        if (getUseAudio() != null) {
            showMediaPlayer(getUseAudio());
        }
    }

    private void initData() {
        if (mPlaylist != null) {
            // For folders the name holds a path, and the title keeps only its last segment:
            // "/storage/Music/Rock" shows as "Rock".
            if (mPlaylist.getId() == ID_LIST_FOLDER) {
                tvTile.setText(new File(mPlaylist.getName()).getName());
            } else {
                tvTile.setText(mPlaylist.getName());
            }

            if (mPlaylist.getId() == ID_LIST_LAST_ADDED) {
                try {
                    // The background load starts only from the callback given to
                    // askPermissionStorage. An exception thrown while asking is printed and not
                    // rethrown.
                    askPermissionStorage(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            new GetAudioLastAddAsync(PlaylistInforActivity.this).execute();
                            return null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mPlaylist.getId() == ID_LIST_HISTORY) {
                // History is read from Realm on the UI thread and shown through fillData.
                fillData(Toolbox.getAudioHistorys(RealmController.getSoundsRealm()));
            } else if (mPlaylist.getId() == ID_TOP_SONGS) {
                // The loop copies indices 0 to 9 of the list sorted on numberUse, so 25 tracks
                // give 10 and 4 tracks give 4.
                List<Tracks> lstAll = Toolbox.getListAudio(RealmController.getSoundsRealm(), "numberUse", true);
                lstTracksTop = new ArrayList<>();
                for (int i = 0; i < lstAll.size(); i++) {
                    if (i < 10) {
                        lstTracksTop.add(lstAll.get(i));
                    }
                }
                fillData(lstTracksTop);
            } else if (mPlaylist.getId() == ID_LIST_FOLDER) {
                // Folder tracks load in the background and are filtered and shown in
                // onPostExecute.
                new LoadAudioAsynTask(this).execute();
            } else {
                // The add button is shown for every remaining id except the one stored as the
                // favorite list id.
                if (mPlaylist.getId() != PreferenceUtils.getIdFavorite()) {
                    imAdd.setVisibility(View.VISIBLE);
                }
                new GetAudioByIdAsyn(this, mPlaylist.getId()).execute();
            }
        }
        // Runs for every id, so the heart icon matches the stored favorite state even before the
        // tracks arrive.
        isFavorite = Toolbox.checkIsFavorite(RealmController.getListFavorite(), mPlaylist.getId());
        imFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_back);
    }


    private void initControl() {
        // A row click always plays the track. For the three generated lists it also passes the
        // adapter's current order as the playing list, keyed by the list's source; for other ids
        // only playAudio runs.
        mSongsListAdapter.setOnSelectFunction(new PlaylistDetailAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(Tracks tracks) {
                playAudio(tracks);
                switch (mPlaylist.getId()) {
                    case ID_LIST_LAST_ADDED:
                        setListAudioPlaying(mSongsListAdapter.getList(), LIST_ADDED);
                        break;
                    case ID_LIST_HISTORY:
                        setListAudioPlaying(mSongsListAdapter.getList(), HISTORY);
                        break;
                    case ID_TOP_SONGS:
                        setListAudioPlaying(mSongsListAdapter.getList(), String.valueOf(ID_TOP_SONGS));
                        break;

                }
            }
        });
        // These ids get no drag handler, and their more and favorite buttons are hidden.
        if (mPlaylist.getId() == ID_LIST_LAST_ADDED || mPlaylist.getId() == ID_LIST_HISTORY || mPlaylist.getId() == ID_TOP_SONGS
                || mPlaylist.getId() == PreferenceUtils.getIdFavorite() || mPlaylist.getId() == ID_LIST_FOLDER) {
            imMore.setVisibility(View.GONE);
            imFavorite.setVisibility(View.GONE);
        } else {
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            // A drag starts only from the iv_image view inside a row.
            dragSortRecycler.setViewHandleId(R.id.iv_image);

            // The moved track is read before the adapter moves it. The MediaStore members are then
            // moved too, each to its place on screen, so the stored playlist matches the screen
            // even after a sort. This relies on the id being a MediaStore playlist id, which only
            // this branch allows.
            dragSortRecycler.setOnItemMovedListener((from, to) -> {
                Log.d("playlist", "onItemMoved " + from + " to " + to);
                Tracks song = lstTracks.get(from);
                mSongsListAdapter.removeSongAt(from);
                mSongsListAdapter.addSongTo(to, song);
                mSongsListAdapter.notifyDataSetChanged();
                List<Tracks> stored = MusicProvider.getListSongWiths(this, mPlaylist.getId(), PLAY_LIST, null);
                for (int i = 0; i < stored.size() && i < lstTracks.size(); i++) {
                    // getPosAudioPlay searches only the not-yet-placed tail. Stored [A,B,C] and
                    // screen [B,A,C]: at i=0, B is at tail index 1, so at=1 and the member moves
                    // from 1 to 0, giving [B,A,C]; at i=1, A is at tail index 0, so at=1 is not
                    // above i and nothing moves. A result of -1 gives at=i-1, which is skipped.
                    int at = i + MusicUtils.getPosAudioPlay(lstTracks.get(i), stored.subList(i, stored.size()));
                    if (at > i) {
                        MediaStore.Audio.Playlists.Members.moveItem(getContentResolver(), mPlaylist.getId(), at, i);
                        stored.add(i, stored.remove(at));
                    }
                }
            });

            rcvAudios.addItemDecoration(dragSortRecycler);
            rcvAudios.addOnItemTouchListener(dragSortRecycler);
            rcvAudios.addOnScrollListener(dragSortRecycler.getScrollListener());
            imFavorite.setVisibility(View.VISIBLE);
            imMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playAudio(Tracks tracks) {
        super.playAudio(tracks);
        showMediaPlayer(tracks);
    }

    @Override
    public void showMediaPlayer(Tracks tracks) {
        super.showMediaPlayer(tracks);
        mediaDetailBottomSheet.bindData(tracks);
    }

    /**
     * Used by the synchronous Realm paths. Tracks are appended through the adapter, then the count
     * is read from lstTracks: 1 gives "1" plus the song string, 3 gives "3" plus the songs string.
     */
    private void fillData(List<Tracks> listData) {
        mSongsListAdapter.addAll(listData);
        progressBar.setVisibility(View.GONE);
        int size = lstTracks.size();
        if (lstTracks.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvInfor.setVisibility(View.VISIBLE);
            tvInfor.setText(size + " " + (size > 1 ? getResources().getString(R.string.songs) : getResources().getString(R.string.song)));
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            tvInfor.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_add, R.id.iv_favorite, R.id.im_sort, R.id.lo_play, R.id.lo_shuffle})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.lo_play:
                // With no tracks there is nothing to play, so the click is ignored.
                if (lstTracks == null || lstTracks.size() == 0) return;
                playAudio(lstTracks.get(0));
                mediaDetailBottomSheet.bindData(lstTracks.get(0));
                break;
            case R.id.lo_shuffle:
                if (lstTracks == null || lstTracks.size() == 0) return;

                Random random = new Random();
                // nextInt(size) returns 0 to size-1. The guard above keeps size from being 0, for
                // which nextInt throws IllegalArgumentException.
                int result = random.nextInt(lstTracks.size());
                playAudio(lstTracks.get(result));
                mediaDetailBottomSheet.bindData(lstTracks.get(result));
                break;
            case R.id.iv_add:
                Intent intent = new Intent(this, AddTracksToPlaylistActivity.class);
                // Hands the current tracks and the playlist to the add screen.
                intent.putExtra(AddTracksToPlaylistActivity.GET_INTENT_LIST_AUDIO, (Serializable) lstTracks);
                intent.putExtra(AddTracksToPlaylistActivity.GET_INTENT_PLAYLIST, mPlaylist);
                startActivity(intent);
                break;
            case R.id.iv_more:
                // Both popups use this activity as listener, so onMenuItemClick handles the items
                // of both menus.
                Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenuStyle);
                PopupMenu popup = new PopupMenu(wrapper, imMore);
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_otp_playlist, popup.getMenu());
                popup.show();
                break;
            case R.id.iv_favorite:
                // Toggles the state. Removing deletes by id. Adding builds a description from the
                // count: 12 tracks give "12" plus the songs string, and 0 tracks leave it empty.
                if (isFavorite) {
                    isFavorite = false;
                    Toolbox.deleteFavorite(RealmController.getListFavorite(), mPlaylist.getId());
                } else {
                    isFavorite = true;
                    int sizeSong = lstTracks.size();
                    String des = "";
                    if (sizeSong > 0) {
                        des += (sizeSong + " " + getString(sizeSong > 1 ? R.string.songs : R.string.song));
                    }
                    Favorite favorite;
                    // Folders store the shown title, the last path segment, with the FOLDER type.
                    // Other lists store the playlist name with the PLAY_LIST type.
                    if (mPlaylist.getId() == ID_LIST_FOLDER) {
                        favorite = new Favorite(mPlaylist.getId(), FOLDER, tvTile.getText().toString(), des, mSongsListAdapter.getUrl());
                    } else {
                        favorite = new Favorite(mPlaylist.getId(), PLAY_LIST, mPlaylist.getName(), des, mSongsListAdapter.getUrl());
                    }

                    Toolbox.insertAndUpdateFavorite(RealmController.getListFavorite(), favorite);
                }
                imFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_back);
                // Sends ObsChangeFavorite to every registered observer, including this activity,
                // whose notifyAction ignores that type.
                ObserverUtils.getInstance().notifyObservers(new ObsChangeFavorite());
                break;
            case R.id.im_sort:
                Context wrapper1 = new ContextThemeWrapper(this, R.style.PopupMenuStyle);
                PopupMenu popup1 = new PopupMenu(wrapper1, imSort);
                popup1.setOnMenuItemClickListener(this);
                MenuInflater inflater1 = popup1.getMenuInflater();
                inflater1.inflate(R.menu.menu_sort_song, popup1.getMenu());
                popup1.show();
                break;
        }
    }


    /**
     * Called by the two background tasks after they hide the spinner. A null or empty list shows
     * the empty text. Otherwise the tracks are appended and counted from the parameter.
     */
    public void setUiAfterLoadData(List<Tracks> lst) {
        if (lst != null && lst.size() > 0) {
            mSongsListAdapter.addAll(lst);
            tvEmpty.setVisibility(View.GONE);
            tvInfor.setVisibility(View.VISIBLE);
            tvInfor.setText(lst.size() + " " + (lst.size() > 1 ? getResources().getString(R.string.songs) : getResources().getString(R.string.song)));
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            tvInfor.setVisibility(View.GONE);
        }
    }


    @Override
    public void notifyAction(ObserverAction action) {
        // Redraws the rows, and if the player service exists and its track is in lstTracks,
        // scrolls to that row; -1 means not found and skips the scroll.
        if (action instanceof ObsNotifiAll) {
            if (mSongsListAdapter != null) {
                mSongsListAdapter.notifyDataSetChanged();

                if (MediaPlayerService.getInstance() != null) {
                    int pos = MusicUtils.getPosAudioPlay(MediaPlayerService.getInstance().getUseAudio(), lstTracks);
                    if (pos != -1) {
                        rcvAudios.scrollToPosition(pos);
                    }
                }
            }
        }
        if (action instanceof ObsChangePlaylist) {
            // A playlist change reloads the whole screen through initData, into an emptied list.
            mSongsListAdapter.clear();
            initData();
        }
    }

    /**
     * This loads all songs sorted by name off the UI thread, then keeps those whose parent folder
     * path ends with the folder name.
     */
    public class LoadAudioAsynTask extends AsyncTask<Void, Void, List<Tracks>> {
        private Context mContext;

        public LoadAudioAsynTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            // Reads every song on the device, sorted by name, off the UI thread.
            return MusicProvider.getAllListSong(mContext, SORT_NAME);
        }

        @Override
        protected void onPostExecute(List<Tracks> listData) {
            super.onPostExecute(listData);
            if (listData != null) {
                // keep only the songs located in this folder
                for (int i = listData.size() - 1; i >= 0; i--) {
                    if (!new File(listData.get(i).getData()).getParent().endsWith(mPlaylist.getName())) {
                        listData.remove(i);
                    }
                }
                // Unlike setUiAfterLoadData, this writes into lstTracks directly and only hides
                // the empty text, never showing it.
                if (listData.size() != 0) {
                    tvEmpty.setVisibility(View.GONE);
                }
                tvInfor.setText(listData.size() + " " + (listData.size() > 1 ? getResources().getString(R.string.songs) : getResources().getString(R.string.song)));
                // Clearing then adding replaces the contents in place, keeping the same list
                // object the adapter was given.
                lstTracks.clear();
                lstTracks.addAll(listData);
                mSongsListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Loads the songs added most recently, shown through setUiAfterLoadData, with the spinner
     * visible while it runs.
     */
    public class GetAudioLastAddAsync extends AsyncTask<Void, Void, List<Tracks>> {
        private Context mContext;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work starts and hidden again in onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
        }

        public GetAudioLastAddAsync(Context context) {
            mContext = context;
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            List<Tracks> lstOut = new ArrayList<>();
            // Sorted by added date. An empty or null result returns an empty list, which the UI
            // shows as empty.
            List<Tracks> lst = MusicProvider.getAllListSong(mContext, SORT_DATE_ADD);
            if (lst == null || lst.isEmpty()) {
                return lstOut;
            }
            lstOut.add(lst.get(0));
            // collect the newest songs until a large gap in the added date
            for (int i = 0; i < lst.size() - 1; i++) {
                Tracks item1 = lst.get(i);
                Tracks item2 = lst.get(i + 1);
                // A gap of 5*1000000 or more between neighbours ends the run. Dates 9000000,
                // 8000000, 2000000 give gaps 1000000 then 6000000, so the first two songs are
                // returned.
                if((item1.getDateAdd() - item2.getDateAdd()) >= 5*1000000) {
                    return lstOut;
                } else {
                    lstOut.add(item2);
                }
            }
            return lstOut;
        }

        @Override
        protected void onPostExecute(List<Tracks> listData) {
            super.onPostExecute(listData);
            progressBar.setVisibility(View.GONE);
            setUiAfterLoadData(listData);
        }
    }


    /**
     * Loads the members of the MediaStore playlist with the given id, with the spinner visible
     * while it runs.
     */
    public class GetAudioByIdAsyn extends AsyncTask<Void, Void, List<Tracks>> {
        private Context mContext;
        private int id;

        public GetAudioByIdAsyn(Context context, int id) {
            mContext = context;
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            // Queries the playlist's tracks by id with the PLAY_LIST type and null as the last
            // argument.
            return MusicProvider.getListSongWiths(mContext, id, PLAY_LIST, null);
        }

        @Override
        protected void onPostExecute(List<Tracks> listData) {
            super.onPostExecute(listData);
            progressBar.setVisibility(View.GONE);
            setUiAfterLoadData(listData);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // With no tracks the sorts are ignored, and false is returned. Delete and rename still
        // run.
        if (lstTracks.size() == 0 && menuItem.getItemId() != R.id.menu_delete_playlist
                && menuItem.getItemId() != R.id.menu_rename_playlist) return false;
        switch (menuItem.getItemId()) {
            case R.id.menu_delete_playlist:
                deletePlayList(mPlaylist);
                break;

            case R.id.menu_rename_playlist:
                renamePlayLsit(mPlaylist);
                break;
            //sort
            case R.id.by_name:
                // String.compareTo orders by character code, so capitals come first: "Zoo" sorts
                // before "apple".
                Collections.sort(lstTracks, (t1, t2) -> t1.getTitle().compareTo(t2.getTitle()));
                break;
            case R.id.by_artist:
                Collections.sort(lstTracks, (t1, t2) -> t1.getArctis().compareTo(t2.getArctis()));
                break;
            case R.id.by_date:
                // Compares the dates as Long objects, so the oldest added track comes first.
                Collections.sort(lstTracks, (t1, t2) -> new Long(t1.getDateAdd()).compareTo(new Long(t2.getDateAdd())));
                break;
        }
        // Runs after delete and rename too. Sorting changes only lstTracks and the screen, not the
        // stored playlist order.
        mSongsListAdapter.notifyDataSetChanged();

        return true;
    }
}
