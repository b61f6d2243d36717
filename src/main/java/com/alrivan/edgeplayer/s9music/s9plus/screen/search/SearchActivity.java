/*
 * Search screen for the device's music library: it loads every song, album and artist in the
 * background, then filters them as the user types. onCreate binds the views, builds three
 * adapters, asks for storage permission and starts LoadDataAsync, whose onPostExecute swaps in the
 * loaded lists. Each text change calls search, which refills the three lstSearch lists, and then
 * fillData, which turns them into short previews for the adapters. The adapters' clickMore
 * callbacks read the same lstSearch lists to show a whole section on demand.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gsm.ads.formats.adutils.MasterAd;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.SearchAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.GET_ALL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_NAME;

public class SearchActivity extends BaseActivity {

    /**
     * Bundle key under which the query field is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String QUERY = "query";
    @BindView(R.id.rcv_songs)
    RecyclerView rcvSong;
    @BindView(R.id.rcv_albums)
    RecyclerView rcvAlbum;
    @BindView(R.id.rcv_artists)
    RecyclerView rcvArtist;
    @BindView(R.id.bottom_sheet_media)
    MediaDetailBottomSheet mediaDetailBottomSheet;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private SearchAdapter adapterSong;
    private SearchAdapter adapterAlbum;
    private SearchAdapter adapterArtist;
    @BindView(R.id.tv_title_artist)
    TextView tvTitleArtist;
    @BindView(R.id.tv_title_album)
    TextView tvTitleAlbum;
    @BindView(R.id.tv_title_song)
    TextView tvTitleSong;
    @BindView(R.id.lo_list_song)
    View loListSong;
    @BindView(R.id.lo_list_album)
    View loListAlbum;
    @BindView(R.id.lo_list_artist)
    View loListArtist;
    /**
     * Assigned only from the saved state and written back out when state is saved; the text being
     * searched is read from edtSearch.
     */
    private String query;
    /**
     * Full lists that search() filters. LoadDataAsync replaces these references on the UI thread
     * rather than filling them.
     */
    private List<Tracks> lstTracks = new ArrayList<>();
    private List<Album> lstAlbum = new ArrayList<>();
    private List<Artist> lstArtist = new ArrayList<>();

    /**
     * Current matches, cleared and refilled on every search call; the clickMore callbacks read
     * them to expand a section to all of its matches.
     */
    private List<Tracks> lstSearchTracks = new ArrayList<>();
    private List<Album> lstSearchAlbum = new ArrayList<>();
    private List<Artist> lstSearchArtist = new ArrayList<>();
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_first_notifi)
    TextView tvFirstNotifi;
    /**
     * Set true each time a load starts and false by the first search after it; while it is true,
     * the clean button does nothing.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initUI and initControl, since both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setBackgroundDrawableResource(R.color.color_f2f2f2);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            query = savedInstanceState.getString(QUERY);
        }
        initUI();
        initData();
        initControl();
        MasterAd.getInstance(this).showAds();

    }

    private void initUI() {
        // The keyboard opens at once so the user can start typing.
        Toolbox.showKeyboard(this);
        // Each adapter starts empty, and fillData later gives it a preview of at most four items
        // plus a count label. Its clickMore ignores the type and swaps in every current match of
        // its own kind, with no label and without the text argument that fillData passes.
        adapterSong = new SearchAdapter(this, Collections.emptyList(), new SearchAdapter.OnResult() {
            @Override
            public void clickMore(int type) {
                List<Object> resultsSong = new ArrayList<>();
                for (Tracks tracks : lstSearchTracks) {
                    resultsSong.add(tracks);
                }
                adapterSong.swapDataSet(resultsSong);
            }
        });
        rcvSong.setAdapter(adapterSong);

        adapterAlbum = new SearchAdapter(this, Collections.emptyList(), new SearchAdapter.OnResult() {
            @Override
            public void clickMore(int type) {
                List<Object> resultsAlbum = new ArrayList<>();
                for (Album album : lstSearchAlbum) {
                    resultsAlbum.add(album);
                }
                adapterAlbum.swapDataSet(resultsAlbum);
            }
        });
        rcvAlbum.setAdapter(adapterAlbum);

        adapterArtist = new SearchAdapter(this, Collections.emptyList(), new SearchAdapter.OnResult() {
            @Override
            public void clickMore(int type) {
                List<Object> resultsAritst = new ArrayList<>();
                for (Artist mArtist : lstSearchArtist) {
                    resultsAritst.add(mArtist);
                }
                adapterArtist.swapDataSet(resultsAritst);
            }
        });
        rcvArtist.setAdapter(adapterArtist);
        // If audio is already in use, the bottom sheet shows that track as soon as the screen
        // opens.
        if (getUseAudio() != null) {
            showMediaPlayer(getUseAudio());

        }
    }

    /**
     * Loading starts only inside the permission callback, which also resets isFirstLoad so the
     * clean button stays blocked until a search runs. Exceptions thrown by the request are
     * printed, not rethrown.
     */
    public void initData() {
        try {
            askPermissionStorage(() -> {
                isFirstLoad = true;

                new LoadDataAsync(this).execute();
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initControl() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvFirstNotifi.setVisibility(View.GONE);
                // The whole library is filtered on the UI thread for every change to the text.
                search(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Returning false leaves the touch to the scroll view's own onTouchEvent, so it scrolls.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Toolbox.hideKeyboard(SearchActivity.this, edtSearch);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the bottom sheet on return, so it shows the track that is in use now.
        if (getUseAudio() != null) {
            showMediaPlayer(getUseAudio());

        }
    }

    /**
     * Matching is a case-insensitive substring test: a track matches on its title or its getArctis
     * value, an album or artist on its name. For "lov", a track titled "Lovely Day" matches, and
     * so does an album named "Glove". Section titles get the new counts only for non-empty text;
     * for empty text the lists stay cleared, so fillData hides all three sections.
     */
    public void search(String txt) {
        isFirstLoad = false;
        lstSearchTracks.clear();
        lstSearchAlbum.clear();
        lstSearchArtist.clear();
        String txtCompare = txt.toLowerCase();
        if (txt != null && !txt.isEmpty()) {
            for (Tracks mTracks : lstTracks) {
                if (mTracks.getTitle().toLowerCase().contains(txtCompare) || mTracks.getArctis().toLowerCase().contains(txtCompare)) {
                    lstSearchTracks.add(mTracks);
                }
            }

            for (Album mAlbum : lstAlbum) {
                if (mAlbum.getAlbumName().toLowerCase().contains(txtCompare)) {
                    lstSearchAlbum.add(mAlbum);
                }
            }

            for (Artist mArtist : lstArtist) {
                if (mArtist.getName().toLowerCase().contains(txtCompare)) {
                    lstSearchArtist.add(mArtist);
                }
            }
            tvTitleSong.setText(getResources().getString(R.string.songs) + " (" + lstSearchTracks.size() + ")");
            tvTitleAlbum.setText(getResources().getString(R.string.album) + " (" + lstSearchAlbum.size() + ")");
            tvTitleArtist.setText(getResources().getString(R.string.artist) + " (" + lstSearchArtist.size() + ")");
        }
        // The lowercased text is passed on to the adapters along with the matches.
        fillData(lstSearchTracks, lstSearchAlbum, lstSearchArtist, txtCompare);

    }

    @Override
    public void showMediaPlayer(Tracks tracks) {
        super.showMediaPlayer(tracks);
        // The base class does its part first, then the bottom sheet is bound to the same track.
        mediaDetailBottomSheet.bindData(tracks);
    }

    @OnClick({R.id.iv_back, R.id.iv_clean})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Toolbox.hideKeyboard(this, edtSearch);
                finish();
                break;
            case R.id.iv_clean:
                // Ignored until a search has run since the last load began.
                if (isFirstLoad) return;
                edtSearch.setText("");
                // Set visible after setText, because setText fires onTextChanged, which hides the
                // hint.
                tvFirstNotifi.setVisibility(View.VISIBLE);
                Toolbox.hideSoftKeyboard(this);
                // Reloads the whole library from the provider, which also sets isFirstLoad again.
                initData();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(QUERY, query);
    }

    /**
     * A list of fewer than five items is shown whole; a longer one shows only its first four, and
     * a label with the full count is appended in both cases. With 7 tracks, the song adapter gets
     * tracks 0 to 3 and then the songs label followed by " (7)". With 3 tracks, it gets all three
     * plus the label. An empty list gives an empty adapter and a hidden section.
     */
    public void fillData(List<Tracks> tracks, List<Album> albums, List<Artist> artists, String txt) {
        List<Object> resultsSong = new ArrayList<>();
        List<Object> resultsAlbum = new ArrayList<>();
        List<Object> resultsAritst = new ArrayList<>();
        if (!tracks.isEmpty()) {
            if (tracks.size() < 5) {
                resultsSong.addAll(tracks);
            } else {
                for (int i = 0; i < 4; i++) {
                    resultsSong.add(tracks.get(i));
                }
            }

            resultsSong.add(getResources().getString(R.string.songs) + " (" + tracks.size() + ")");
        }
        if (!albums.isEmpty()) {
            if (albums.size() < 5) {
                resultsAlbum.addAll(albums);

            } else {
                for (int i = 0; i < 4; i++) {
                    resultsAlbum.add(albums.get(i));
                }
            }
            resultsAlbum.add(getResources().getString(R.string.album) + " (" + albums.size() + ")");
        }
        if (!artists.isEmpty()) {
            if (artists.size() < 5) {
                resultsAritst.addAll(artists);
            } else {
                for (int i = 0; i < 4; i++) {
                    resultsAritst.add(artists.get(i));
                }
            }
            resultsAritst.add(getResources().getString(R.string.artist) + " (" + artists.size() + ")");
        }

        adapterSong.swapDataSet(resultsSong, txt);
        adapterAlbum.swapDataSet(resultsAlbum, txt);
        adapterArtist.swapDataSet(resultsAritst, txt);

        loListSong.setVisibility(tracks.size() == 0 ? View.GONE : View.VISIBLE);
        loListAlbum.setVisibility(albums.size() == 0 ? View.GONE : View.VISIBLE);
        loListArtist.setVisibility(artists.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Inner, non-static class, so onPostExecute writes straight into the activity's fields and
     * views on the UI thread.
     */
    public class LoadDataAsync extends AsyncTask<Void, Void, Void> {
        private Context mContext;
        private List<Tracks> tracks;
        private List<Album> albums;
        private List<Artist> artists;

        public LoadDataAsync(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The lists are kept here until onPostExecute, as search() reads the screen's lists on
            // the UI thread.
            tracks = MusicProvider.getAllListSong(mContext, SORT_NAME);
            albums = MusicProvider.getListAlbumWith(mContext, -1, GET_ALL);
            artists = MusicProvider.getListArtistWith(mContext, -1, GET_ALL);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The fields are pointed at the new lists, then the search runs again for any text
            // typed while loading.
            lstTracks = tracks;
            lstAlbum = albums;
            lstArtist = artists;
            // With empty text nothing is filtered, and the sections keep whatever they already
            // showed.
            if (edtSearch.length() > 0) {
                search(edtSearch.getText().toString());
            }
        }
    }

}
