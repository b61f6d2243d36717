/*
 * Shows one album's details and tracks. onCreate reads the Album from the launching intent, binds
 * views, registers with the shared observer hub, fills the header and cover image, and starts a
 * background load of the album's tracks; the result fills the adapter and a total-duration label.
 * Tapping a track, Play or Shuffle starts playback through the base activity, binds the bottom
 * sheet, and records the list as the playing list keyed by the album id. The favorite icon toggles
 * a stored favorite entry and broadcasts ObsChangeFavorite, and the observer registration made in
 * onCreate is removed in onDestroy.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gsm.ads.formats.adutils.MasterAd;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListTracksAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangeFavorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsNotifiAll;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ALBUM;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ALBUM_DETAIL;

/**
 * Receives hub broadcasts through notifyAction and sort-menu choices through onMenuItemClick,
 * since it passes itself as the listener for both.
 */
public class AlbumInforActivity extends BaseActivity implements ObserverInterface, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.iv_favorite)
    ImageView imFavorite;
    @BindView(R.id.lo_info_genre)
    View loInfor;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.tv_sub_title)
    CustomTextView tvSubTitle;

    @BindView(R.id.tv_sum_duration)
    CustomTextView tvSumDuration;
    @BindView(R.id.im_sort)
    ImageView imSort;

    @BindView(R.id.rcv_audios)
    RecyclerView rcvAudio;

    @BindView(R.id.bottom_sheet_media)
    MediaDetailBottomSheet mediaDetailBottomSheet;
    /**
     * The same list object is handed to the adapter in initUI; play, shuffle, sort and the
     * playing-list registration all read or reorder this field directly.
     */
    private List<Tracks> lstTracks = new ArrayList<>();
    private ListTracksAdapter mListTracksAdapter;

    private Album mAlbum = null;
    /**
     * Mirrors whether the album id is in the stored favorites list; set once in initUI and flipped
     * on every tap of the favorite icon, which also picks the icon drawable.
     */
    private boolean isFavorite;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_album);
        ButterKnife.bind(this);
        // initUI reads the album's id right after this, so it must not be null.
        mAlbum = (Album) this.getIntent().getExtras().getSerializable(OPEN_ALBUM_DETAIL);
        ObserverUtils.getInstance().registerObserver(this);
        initUI();
        initData();
        initControl();
        MasterAd.getInstance(this).showAds();
    }

    private void initUI() {
        mListTracksAdapter = new ListTracksAdapter(this, lstTracks, 1);
        rcvAudio.setAdapter(mListTracksAdapter);
        // If the base activity already has a current track, the bottom sheet is shown and bound to
        // it before the album's own tracks finish loading.
        if (getUseAudio() != null) {
            showMediaPlayer(getUseAudio());
        }
        // Reads mAlbum's id, so this relies on the intent extra having been set in onCreate.
        isFavorite = Toolbox.checkIsFavorite(RealmController.getListFavorite(), mAlbum.getId());
        imFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_back);
    }

    private void initData() {
        if (mAlbum != null) {

            tvTitle.setText(mAlbum.getAlbumName());
            tvTitleToolbar.setText(mAlbum.getAlbumName());
            tvSubTitle.setText(mAlbum.getArtistName());

            // Both listener callbacks return false, so Glide still runs its normal handling; the
            // failure path additionally hides the image view so the header shows no empty frame.
            Glide.with(ivImage).load(mAlbum.getAlbumImg()).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ivImage.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                    }).
                    apply(new RequestOptions().centerCrop()).into(ivImage);
            // Tracks are queried off the main thread; the list, adapter and duration label are
            // only touched in onPostExecute back on the main thread.
            new GetAudioAsync(mAlbum.getId(), ALBUM, this).execute();
        }
    }


    private void initControl() {
        // Fade the header info out and show the toolbar title once the app bar is fully collapsed
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 down to minus the scroll range. With a range of 200, an
            // offset of -100 gives 0.5 and half alpha, and -200 gives exactly 1, the only value
            // that shows the title. A range of 0 yields NaN, which never equals 1, so the title
            // stays hidden.
            float offset = (float) -verticalOffset / appBarLayout.getTotalScrollRange();
            loInfor.setAlpha(1 - offset);
            if (offset == 1) {
                tvTitleToolbar.setVisibility(View.VISIBLE);
            } else {
                tvTitleToolbar.setVisibility(View.INVISIBLE);
            }

        });

        mListTracksAdapter.setOnSelectFunction(new ListTracksAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(Tracks track) {
                playAudio(track);
                mediaDetailBottomSheet.bindData(track);
                setListAudioPlaying(lstTracks, String.valueOf(mAlbum.getId()));
            }

            @Override
            public void longClickItem(Tracks track, View view) {

            }
        });
    }

    @Override
    public void showMediaPlayer(Tracks audio) {
        // The base call runs first, then the bottom sheet is bound to the same track, so every
        // caller in this screen updates both.
        super.showMediaPlayer(audio);
        mediaDetailBottomSheet.bindData(audio);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen so the sheet reflects any track change made elsewhere
        // while this activity was paused.
        showMediaPlayer(getUseAudio());
    }

    @OnClick({R.id.iv_favorite, R.id.iv_back, R.id.iv_search, R.id.lo_shuffle, R.id.lo_play, R.id.im_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_favorite:
                if (isFavorite) {
                    isFavorite = false;

                    Toolbox.deleteFavorite(RealmController.getListFavorite(), mAlbum.getId());
                } else {
                    isFavorite = true;
                    // The description only counts songs. For example, 1 gives "1 " plus the
                    // singular string, 12 gives "12 " plus the plural string, and 0 leaves it
                    // empty.
                    String des = "";
                    int sizeAlbum = mAlbum.getNumbersongs();
                    if (sizeAlbum > 0) {
                        des += sizeAlbum + " " + getString(sizeAlbum > 1 ? R.string.songs : R.string.song);
                    }
                    Favorite favorite = new Favorite(mAlbum.getId(), ALBUM, mAlbum.getAlbumName(), des, mAlbum.getAlbumImg());
                    Toolbox.insertAndUpdateFavorite(RealmController.getListFavorite(), favorite);
                }
                imFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_back);
                // Broadcast after the store changes so other registered screens can refresh; this
                // activity's own notifyAction ignores this type.
                ObserverUtils.getInstance().notifyObservers(new ObsChangeFavorite());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                openSearch();
                break;
            case R.id.lo_shuffle:
                playAudioInList(true);
                break;
            case R.id.lo_play:
                playAudioInList(false);
                break;
            case R.id.im_sort:
                // The theme wrapper applies PopupMenuStyle to the popup, which is anchored to the
                // sort icon and reports the choice back through onMenuItemClick.
                Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenuStyle);
                PopupMenu popup = new PopupMenu(wrapper, imSort);
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_sort_song, popup.getMenu());
                popup.show();
                break;
        }
    }

    public void playAudioInList(boolean random) {
        // A null or empty list plays nothing, which also keeps nextInt from receiving 0.
        if (lstTracks == null || lstTracks.size() == 0) {
            return;
        }
        int result = 0;
        // Shuffle only picks a random starting track: with 10 tracks, nextInt gives an index from
        // 0 to 9, while Play always starts at index 0; the list order itself is not changed.
        if (random) {
            int max = lstTracks.size();
            Random r = new Random();
            result = r.nextInt(max);
        }
        playAudio(lstTracks.get(result));
        mediaDetailBottomSheet.bindData(lstTracks.get(result));
        if (mAlbum != null) {
            setListAudioPlaying(lstTracks, String.valueOf(mAlbum.getId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverUtils.getInstance().removeObserver(this);
    }

    @Override
    public void notifyAction(Object obj) {
        // Other broadcast types, including ObsChangeFavorite, are ignored; the null checks cover
        // broadcasts arriving before views or the adapter exist.
        if (obj instanceof ObsNotifiAll) {
            if (mListTracksAdapter != null && rcvAudio != null) {
                mListTracksAdapter.notifyDataSetChanged();
                if (MediaPlayerService.getInstance() != null) {
                    // A position of -1 means the playing track is not in this album's list, so no
                    // scroll happens.
                    int pos = MusicUtils.getPosAudioPlay(MediaPlayerService.getInstance().getUseAudio(), lstTracks);
                    if (pos != -1)
                        rcvAudio.scrollToPosition(pos);
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Returning false with an empty list leaves the menu event unhandled and skips the
        // refresh.
        if (lstTracks.size() == 0)
            return false;

        switch (menuItem.getItemId()) {
            case R.id.by_artist:
                // Each sort reorders lstTracks in place in ascending order; String compareTo is
                // case-sensitive, so for example "Zed" sorts before "abc".
                Collections.sort(lstTracks, (t1, t2) -> t1.getArctis().compareTo(t2.getArctis()));
                break;
            case R.id.by_date:
                Collections.sort(lstTracks, (t1, t2) -> new Long(t1.getDateAdd()).compareTo(t2.getDateAdd()));
                break;
            case R.id.by_name:
                Collections.sort(lstTracks, (t1, t2) -> t1.getTitle().compareTo(t2.getTitle()));
                break;
        }
        // Runs after any menu id, so an unmatched id still refreshes the list with its order
        // unchanged and reports the event as handled.
        mListTracksAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Declared as an inner class so onPostExecute can reach the activity's adapter, duration label
     * and mAlbum directly.
     */
    public class GetAudioAsync extends AsyncTask<Void, Void, List<Tracks>> {

        private Context mContext;
        private int idAblum;
        private String type;

        public GetAudioAsync(int idAblum, String type, Context context) {
            this.idAblum = idAblum;
            this.type = type;
            this.mContext = context;
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            return MusicProvider.getListSongWiths(mContext, idAblum, type, null);
        }

        @Override
        protected void onPostExecute(List<Tracks> data) {
            super.onPostExecute(data);
            // A null result leaves the list and label untouched. Durations are summed as a float,
            // so three tracks of 180000, 200000 and 220000 give 600000 before formatting.
            if (data != null) {
                mListTracksAdapter.addAll(data);
                float totalTime = 0;
                for (int i = 0; i < data.size(); i++) {
                    totalTime += data.get(i).getDuration();
                }
                // The label reads as the year, a separator, then the formatted total, and falls
                // back to the total alone when there is no album.
                tvSumDuration.setText((mAlbum != null ? mAlbum.getYear() + " | " : "") + Toolbox.converstTime(totalTime));
            }
        }
    }

}
