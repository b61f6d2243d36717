/*
 * Shows one artist's screen: name and counts, the artist's albums and tracks, their total
 * duration, a favourite toggle and a shuffle button. onCreate reads the Artist from the intent,
 * registers for observer broadcasts, then runs initUI, initData and initControl in that order.
 * initUI must run first because it creates the two adapters over lstAlbum and lstTracks, which the
 * background tasks started by initData fill and which the listeners from initControl use. The
 * favourite toggle writes to the Realm favourite list and broadcasts ObsChangeFavorite.
 * ObsNotifiAll broadcasts redraw the track list and scroll it to the playing track.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gsm.ads.formats.adutils.MasterAd;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListAlbumAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListTracksAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangeFavorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsNotifiAll;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ARTIST;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ALBUM_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ARTIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.TRANSITION;

public class ArtistInforActivity extends BaseActivity implements ObserverInterface {
    /**
     * Whether the artist's id is in the favourite list; set in initUI, flipped by the favourite
     * button, and picks the heart icon both times.
     */
    private boolean isFavorite;
    @BindView(R.id.tv_title_album)
    TextView tvTitleAlbum;
    @BindView(R.id.tv_title_song)
    TextView tvTitleSong;
    @BindView(R.id.iv_image)
    ImageView imArist;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lo_info_artist)
    View loInfor;
    @BindView(R.id.tv_artist_name)
    CustomTextView tvArtistName;
    @BindView(R.id.tv_infor)
    CustomTextView tvInfor;
    @BindView(R.id.rcv_album_artist)
    RecyclerView rcvAlbum;
    @BindView(R.id.rcv_audios_artist)
    RecyclerView rcvAudio;
    @BindView(R.id.tv_sum_duration)
    CustomTextView tvSumDuration;
    @BindView(R.id.bottom_sheet_media)
    MediaDetailBottomSheet mediaDetailBottomSheet;
    @BindView(R.id.im_more)
    ImageView imMore;
    @BindView(R.id.iv_favorite)
    ImageView imFavorite;
    private Artist mArtist;
    private ListAlbumAdapter mListAlbumAdapter;
    private ListTracksAdapter mListTracksAdapter;
    private List<Album> lstAlbum = new ArrayList<>();
    private List<Tracks> lstTracks = new ArrayList<>();
    private GetAlbumAsync getAlbumAsync;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_artist);
        ButterKnife.bind(this);
        // The launching intent must carry extras with the Artist as a Serializable under
        // OPEN_ARTIST_DETAIL; later steps call mArtist.getId() without a null check.
        mArtist = (Artist) getIntent().getExtras().getSerializable(OPEN_ARTIST_DETAIL);
        // Registered here and removed in onDestroy, so notifyAction receives broadcasts only
        // between those two calls.
        ObserverUtils.getInstance().registerObserver(this);
        initUI();
        initData();
        initControl();
        MasterAd.getInstance(this).showAds();

    }

    private void initUI() {
        // Album adapter over lstAlbum; tapping an album opens AlbumInforActivity with that Album
        // as an extra.
        mListAlbumAdapter = new ListAlbumAdapter(this,1, lstAlbum);
        mListAlbumAdapter.setOnSelectFunction(new ListAlbumAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(View itemView, Album album) {
                // A null album is ignored, so nothing is started.
                if (album != null) {
                    View ava = itemView.findViewById(R.id.iv_image);
                    // The cover view shares the transition name so the album screen can
                    // animate it in; the target layout must use the same transition name.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ArtistInforActivity.this,
                            ava, TRANSITION);
                    Intent intent = new Intent(ArtistInforActivity.this, AlbumInforActivity.class);
                    intent.putExtra(OPEN_ALBUM_DETAIL, album);
                    // startActivity(Intent, Bundle) exists only from API 16, so older devices open
                    // the album screen without the shared-element animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            }
        });
        rcvAlbum.setAdapter(mListAlbumAdapter);
        mListTracksAdapter = new ListTracksAdapter(this, lstTracks);
        rcvAudio.setAdapter(mListTracksAdapter);
        // When getUseAudio() returns a track, the bottom sheet shows it as soon as the screen
        // opens.
        if (getUseAudio() != null) {
            showMediaPlayer(getUseAudio());
        }
        // The favourite check looks up the artist id in the stored favourites; deleteFavorite and
        // the Favorite built in onViewClicked use the same id.
        isFavorite = Toolbox.checkIsFavorite(RealmController.getListFavorite(), mArtist.getId());
        imFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_back);
    }

    private void initData() {
        if (mArtist != null) {
            // Concatenating with "" turns a null name into the text "null" rather than passing
            // null to setText.
            tvArtistName.setText(mArtist.getName() + "");
            // For 3 albums and 12 songs this reads "3 <album>-12 <song>", always using the
            // singular strings.
            tvInfor.setText(mArtist.getNumberAlbum() + " " + getString(R.string.album) + "-" + mArtist.getNumberSong() + " " + getString(R.string.song));
        }
        // The album task is kept in a field so onDestroy can cancel it; the track task is started
        // without a stored reference.
        getAlbumAsync = new GetAlbumAsync(mArtist.getId(), this);
        getAlbumAsync.execute();
        new GetAudioAsync(mArtist.getId(), this).execute();
    }

    private void initControl() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fade the artist info out as the app bar collapses
                float alpha = (-verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                loInfor.setAlpha(1 - alpha);
            }
        });


        mListTracksAdapter.setOnSelectFunction(new ListTracksAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(Tracks tracks) {
                // Starts the tapped track, registers the queue, then binds the bottom sheet to the
                // same track.
                playAudio(tracks);
                // The whole artist track list becomes the play queue, tagged "artist" and the id.
                setListAudioPlaying(lstTracks, ARTIST + mArtist.getId());
                mediaDetailBottomSheet.bindData(tracks);
            }

            // Long clicks are accepted but do nothing.
            @Override
            public void longClickItem(Tracks tracks, View itemView) {
            }
        });
    }

    @Override
    public void showMediaPlayer(Tracks audio) {
        // Runs BaseActivity's player display, then binds the bottom sheet to the same track.
        super.showMediaPlayer(audio);
        mediaDetailBottomSheet.bindData(audio);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bottom sheet shows the current track when returning from
        // another screen.
        showMediaPlayer(getUseAudio());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverUtils.getInstance().removeObserver(this);
        // A load still running would start the cover's image load for this destroyed activity.
        getAlbumAsync.cancel(false);
    }

    @Override
    public void notifyAction(Object action) {
        // Only ObsNotifiAll is handled. Other actions are ignored, including the ObsChangeFavorite
        // that this screen sends.
        if (action instanceof ObsNotifiAll) {
            // Both checks guard against a notification arriving before the adapter is created or
            // after the view field has been cleared.
            if (mListTracksAdapter != null && rcvAudio != null) {
                mListTracksAdapter.notifyDataSetChanged();
                if (MediaPlayerService.getInstance() != null) {
                    // The playing track is looked up in lstTracks; a result of -1 leaves the
                    // scroll position unchanged.
                    int pos = MusicUtils.getPosAudioPlay(MediaPlayerService.getInstance().getUseAudio(), lstTracks);
                    if (pos != -1) {
                        rcvAudio.scrollToPosition(pos);
                    }
                }
            }
        }
    }

    /**
     * im_more is bound to this handler but has no case, so tapping it does nothing here.
     */
    @OnClick({R.id.im_more, R.id.iv_favorite, R.id.iv_back, R.id.iv_search, R.id.im_shuffle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_favorite:
                if (isFavorite) {
                    isFavorite = false;
                    // Removes by artist id alone.
                    Toolbox.deleteFavorite(RealmController.getListFavorite(), mArtist.getId());
                } else {
                    isFavorite = true;
                    // Builds the favourite's description. Example: 2 albums and 1 song give "2
                    // <albums> 1 <song>". With 0 albums only the song part appears, and with both
                    // counts at 0 it stays empty.
                    int sizeAlbum = mArtist.getNumberAlbum();
                    int sizeSong = mArtist.getNumberSong();
                    String des = "";
                    if (sizeAlbum > 0) {
                        des += sizeAlbum + " " + getString(sizeAlbum > 1 ? R.string.albums : R.string.album) + " ";
                    }
                    if (sizeSong > 0) {
                        des += sizeSong + " " + getString(sizeSong > 1 ? R.string.songs : R.string.song);
                    }
                    // The cover comes from the first loaded album and stays empty if the albums
                    // are not loaded yet or there are none.
                    String url = "";
                    if (lstAlbum.size() > 0) {
                        url = lstAlbum.get(0).getAlbumImg();
                    }
                    // The favourite is typed ARTIST and keyed by the artist id, the same key
                    // checkIsFavorite looks up.
                    Favorite favorite = new Favorite(mArtist.getId(),ARTIST,mArtist.getName(),des,url);
                    Toolbox.insertAndUpdateFavorite(RealmController.getListFavorite(), favorite);
                }
                imFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_back);
                // Broadcast after both add and remove so other observers can refresh their
                // favourite views.
                ObserverUtils.getInstance().notifyObservers(new ObsChangeFavorite());
                break;
            case R.id.im_shuffle:
                // With an empty list shuffle does nothing. With 5 tracks, nextInt(5) picks an
                // index from 0 to 4, and the whole list becomes the queue as with a normal tap.
                if (lstTracks != null && lstTracks.size() != 0) {
                    Random random = new Random();
                    int value = random.nextInt(lstTracks.size());
                    playAudio(lstTracks.get(value));
                    mediaDetailBottomSheet.bindData(lstTracks.get(value));
                    setListAudioPlaying(lstTracks, ARTIST + mArtist.getId());
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                openSearch();
                break;
        }
    }

    /**
     * Inner class, so it can reach the activity's views. The query runs off the UI thread, and
     * onPostExecute updates the header image and the album list on the UI thread.
     */
    public class GetAlbumAsync extends AsyncTask<Void, Void, List<Album>> {
        private int idArtist;
        private Context mContext;

        public GetAlbumAsync(int idArtist, Context mContext) {
            this.idArtist = idArtist;
            this.mContext = mContext;
        }

        @Override
        protected List<Album> doInBackground(Void... voids) {
            // ARTIST tells the provider that idArtist is an artist id to filter albums by.
            return MusicProvider.getListAlbumWith(mContext, idArtist, ARTIST);
        }

        @Override
        protected void onPostExecute(List<Album> albums) {
            super.onPostExecute(albums);
            // A null result leaves the album section untouched.
            if (albums != null) {
                if (albums.size() == 0) {
                    tvTitleAlbum.setVisibility(View.GONE);
                }else{
                    // The header image is requested as a centre-cropped square of the view's
                    // current width; a 720-pixel-wide view loads 720x720.
                    int size = imArist.getWidth();
                    Glide.with(ArtistInforActivity.this).load(albums.get(0).getAlbumImg()).apply(new RequestOptions()
                            .override(size, size)
                            .centerCrop()
                            .placeholder(R.drawable.ic_music_default)
                            .error(R.drawable.ic_music_default)).into(imArist);
                }
                mListAlbumAdapter.addAll(albums);
            }
        }
    }

    /**
     * Loads the artist's tracks off the UI thread, then fills the track list and the
     * total-duration label.
     */
    public class GetAudioAsync extends AsyncTask<Void, Void, List<Tracks>> {
        private int idArtist;
        private Context mContext;

        public GetAudioAsync(int idArtist, Context mContext) {
            this.idArtist = idArtist;
            this.mContext = mContext;
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            // ARTIST selects filtering by artist id; the last argument is passed as null.
            return MusicProvider.getListSongWiths(mContext, idArtist, ARTIST, null);
        }

        @Override
        protected void onPostExecute(List<Tracks> audios) {
            super.onPostExecute(audios);
            if (audios != null) {
                // An empty result hides the section title but still runs the steps below, so the
                // total shows the converted value of 0.
                if (audios.size() == 0) {
                    tvTitleSong.setVisibility(View.GONE);
                }
                mListTracksAdapter.addAll(audios);
                // Durations are summed as a float. Example: 180000 and 240000 give 420000, which
                // converstTime turns into display text.
                float sum = 0;
                for (int i = 0 ; i <audios.size();i++){
                    sum+=audios.get(i).getDuration();
                }
                tvSumDuration.setText(Toolbox.converstTime(sum));
            }
        }
    }
}
