/*
 * Hosts the main screen: a six-tab pager of library fragments and a media bottom sheet showing the
 * current track. On create it binds views, binds to ServiceRemote and registers with
 * ObserverUtils, then builds the tabs. If the queue table is empty, it fills that table with songs
 * loaded through MusicProvider once storage permission is asked. ObsDeleteTracks events refresh
 * the playlist, track, album and artist tabs. The service binding and observer registration are
 * undone in onDestroy.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.CustomFragmentPagerAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.ServiceRemote;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsDeleteTracks;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.home.AlbumFragment;
import com.alrivan.edgeplayer.s9music.s9plus.screen.home.ArtistFragment;
import com.alrivan.edgeplayer.s9music.s9plus.screen.home.FavoriteFragment;
import com.alrivan.edgeplayer.s9music.s9plus.screen.home.FolderFragment;
import com.alrivan.edgeplayer.s9music.s9plus.screen.home.PlaylistFragment;
import com.alrivan.edgeplayer.s9music.s9plus.screen.home.TracksFragment;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.sjaramillo10.animatedtablayout.AnimatedTabLayout;

import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_DATE_ADD;

public class MainActivity extends BaseActivity implements ObserverInterface {

    @BindView(R.id.tabs)
    AnimatedTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FavoriteFragment favoriteFragment;
    private PlaylistFragment playlistFragment;
    private TracksFragment tracksFragment;
    private AlbumFragment albumFragment;
    private ArtistFragment artistFragment;
    private CustomFragmentPagerAdapter adapter;
    @BindView(R.id.bottom_sheet_media)
    MediaDetailBottomSheet bottomSheet;

    private boolean doubleBackToExitPressedOnce = false;
    private ServiceRemote.ServiceToken serviceToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views are bound first because initUI uses viewPager and tabs; the returned service token
        // is kept for unbinding in onDestroy.
        ButterKnife.bind(this);
        serviceToken = ServiceRemote.bindToService(this, null);

        ObserverUtils.getInstance().registerObserver(this);

        initUI();
        initControl();
        insertListQueue();
    }

    /**
     * Refreshes four of the six tabs; the favorite and folder tabs are left as they are.
     */
    public void updateData() {
        if (playlistFragment != null) {
            playlistFragment.initData();
        }
        if (tracksFragment != null) {
            tracksFragment.bindData();
        }
        if (albumFragment != null) {
            albumFragment.bindData();
        }
        if (artistFragment != null) {
            artistFragment.bindData();
        }
    }

    /**
     * description : Add Audio to Queue Table if Queue Table is empty
     */
    private void insertListQueue() {
        // Reads the queue table sorted by title; the load starts only when it has no rows, so
        // later launches keep the existing queue.
        List<Tracks> queues = Toolbox.getListAudio(RealmController.getListQueueRealm(), "title", true);
        if (queues.size() == 0) {
            try {
                // The scan task is started from the callback handed to askPermissionStorage, and
                // any exception thrown while asking is printed, leaving the queue unfilled.
                askPermissionStorage(() -> {
                    new LoadAudioAsynTask(MainActivity.this).execute();
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initControl() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initUI() {
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        tracksFragment = TracksFragment.newInstance();
        albumFragment = AlbumFragment.newInstance();
        playlistFragment = PlaylistFragment.newInstance();
        artistFragment = ArtistFragment.newInstance();
        favoriteFragment = FavoriteFragment.newInstance();
        // Insertion order fixes the tab positions: favorites 0, playlists 1, songs 2, albums 3,
        // artists 4, folders 5.
        adapter.addFragment(favoriteFragment, getStringFromResource(R.string.tabname_favorite));
        adapter.addFragment(playlistFragment, getStringFromResource(R.string.tabname_playlist));
        adapter.addFragment(tracksFragment, getStringFromResource(R.string.tabname_songs));
        adapter.addFragment(albumFragment, getStringFromResource(R.string.tabname_albums));
        adapter.addFragment(artistFragment, getStringFromResource(R.string.tabname_artists));
        adapter.addFragment(FolderFragment.newInstance(), getStringFromResource(R.string.tabname_folders));

        viewPager.setAdapter(adapter);
        // Because the limit equals the page count of 6, no page is destroyed when the user swipes
        // away from it.
        viewPager.setOffscreenPageLimit(adapter.getCount()); // view loaded with all fragments at startup
        // Index 2 opens on the songs tab, per the order above.
        viewPager.setCurrentItem(2);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the bottom sheet for the track the base activity reports as in use, for example
        // after returning from another screen.
        if (getUseAudio() != null) {
            showMediaPlayer(getUseAudio());
        }
    }


    @Override
    public void showMediaPlayer(Tracks mTracks) {
        // The base class runs first, then the sheet is filled with the same track; playAudio below
        // routes through here, so starting playback also updates the sheet.
        super.showMediaPlayer(mTracks);
        bottomSheet.bindData(mTracks);
    }

    @Override
    public void playAudio(Tracks mTracks) {
        super.playAudio(mTracks);
        showMediaPlayer(mTracks);
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                openSearch();
                break;
        }
    }

    /**
     * Exits on a second back press within two seconds; the bottom sheet check may consume the press first
     */
    @Override
    public void onBackPressed() {
        if (bottomSheet != null) {
            // When checkBottomVisiable returns false, the press is consumed here and neither exits
            // nor arms the exit flag.
            if (!bottomSheet.checkBottomVisiable()) {
                return;
            }
        }

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.click_back), Toast.LENGTH_SHORT).show();

        // The delayed reset clears the flag after 2000 ms: presses at 0 s and 1.5 s exit, while
        // presses at 0 s and 2.5 s show the toast twice.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void notifyAction(Object event) {
        // Only delete events refresh the tabs, and any exception from the refresh is caught and
        // discarded.
        if (event instanceof ObsDeleteTracks) {
            try {
                updateData();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The observer and the service token are both released before super.onDestroy, matching
        // what onCreate set up.
        ObserverUtils.getInstance().removeObserver(this);
        ServiceRemote.unbindFromService(serviceToken);
        super.onDestroy();
    }

    public class LoadAudioAsynTask extends AsyncTask<Void, Void, List<Tracks>> {
        /**
         * Holds the activity passed in, used as the context for querying songs.
         */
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
            // Runs on a worker thread and fetches every song sorted by date added.
            return MusicProvider.getAllListSong(mContext, SORT_DATE_ADD);
        }

        @Override
        protected void onPostExecute(List<Tracks> lstMediaDetail) {
            super.onPostExecute(lstMediaDetail);
            if (lstMediaDetail != null) {
                // Runs back on the main thread; a null result inserts nothing, and otherwise each
                // track is written to the queue table one at a time.
                for (Tracks track : lstMediaDetail) {
                    RealmController.insertAudioHistory(RealmController.getListQueueRealm(), track);
                }
            }
        }
    }
}
