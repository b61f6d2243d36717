/*
 * Shows the user's favourites (albums, artists, playlists and folders) in a list and opens the
 * matching detail screen when one is tapped. Rows come from RealmController.getListFavorite. Once
 * the storage-permission callback runs, a background task loads the tracks of the favourite
 * playlist whose id is kept in preferences and inserts a summary card for it at the top. The
 * fragment stays registered as an observer until onDestroy, and it rebuilds list, adapter and card
 * whenever an ObsChangeFavorite is posted.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListFavoriteAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangeFavorite;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor.PlaylistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ALBUM;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ARTIST;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.AUDIO;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.FOLDER;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ALBUM_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ARTIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_PLAYLIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.PLAY_LIST;

public class FavoriteFragment extends BaseFragment implements ObserverInterface {
    @BindView(R.id.rcv_favorite)
    RecyclerView rcvFavorite;
    @BindView(R.id.tv_no_card)
    TextView tvNoCard;
    private ListFavoriteAdapter mFavoriteAdapter;
    /**
     * Shared by the adapter and the async task; initData replaces this reference, so only the
     * adapter built after that replacement sees the new rows.
     */
    private List<Favorite> lstData = new ArrayList<>();

    public static FavoriteFragment newInstance() {

        Bundle args = new Bundle();

        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_favorite, container, false);
        ButterKnife.bind(this, view);
        // Paired with removeObserver in onDestroy; from here on, favourite-change notifications
        // reach notifyAction and rebuild the list.
        ObserverUtils.getInstance().registerObserver(this);
        initData();
        return view;
    }

    private void initData() {
        // The next line assigns a new list object, so this clear only empties the list that a
        // previous adapter still holds.
        lstData.clear();
        lstData = Toolbox.getListFavorite(RealmController.getListFavorite());
        // A fresh adapter is built on every rebuild, wrapping the new list, and nothing is carried
        // over from the old one.
        mFavoriteAdapter = new ListFavoriteAdapter(getActivity(), lstData);

        try {
            // The cast assumes the host is a BaseActivity; any exception here is caught and
            // printed, which leaves the list without the favourite-playlist card.
            BaseActivity mainActivity = (BaseActivity) getActivity();
            // The task is started from the permission callback, so the media query waits until
            // askPermissionStorage invokes it; returning null satisfies the callback's return
            // type.
            mainActivity.askPermissionStorage(() -> {
                new GetAudioFavoriteAsyn(getActivity()).execute();
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Setting the adapter after the task starts still works, because onPostExecute runs on the
        // main thread only after this method has returned.
        rcvFavorite.setAdapter(mFavoriteAdapter);

        // Album and artist favourites are looked up again by id in MusicProvider, and the first
        // match is opened, with a toast when nothing is found. Playlist and folder favourites skip
        // any lookup, and any other type is ignored.
        mFavoriteAdapter.setOnSelectFunction((itemView, favorite) -> {
            if (favorite != null) {
                String type = favorite.getType();
                if (type.equals(ALBUM)) {
                    List<Album> album = MusicProvider.getListAlbumWith(getActivity(),favorite.getId(),AUDIO);
                    if (album != null && album.size() > 0) {
                        Intent albumInforActivity = new Intent(getActivity(), AlbumInforActivity.class);
                        albumInforActivity.putExtra(OPEN_ALBUM_DETAIL, album.get(0));
                        startActivity(albumInforActivity);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_find_album, Toast.LENGTH_LONG).show();
                    }
                } else if (type.equals(ARTIST)) {
                    List<Artist> artists = MusicProvider.getListArtistWith(getActivity(), favorite.getId(), AUDIO);

                    if (artists != null && artists.size() > 0) {
                        Intent artistInforActivity = new Intent(getActivity(), ArtistInforActivity.class);
                        artistInforActivity.putExtra(OPEN_ARTIST_DETAIL, artists.get(0));
                        startActivity(artistInforActivity);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_find_artist, Toast.LENGTH_LONG).show();
                    }
                } else if (type.equals(PLAY_LIST) || type.equals(FOLDER)) {
                    // Only the id and name are copied into the Playlist handed to the detail
                    // screen.
                    Playlist playList = new Playlist();
                    playList.setId(favorite.getId());
                    playList.setName(favorite.getName());
                    Intent playlistInforActivity = new Intent(getActivity(), PlaylistInforActivity.class);
                    playlistInforActivity.putExtra(OPEN_PLAYLIST_DETAIL, playList);
                    startActivity(playlistInforActivity);
                }
            }


        });
    }

    @Override
    public void onDestroy() {
        ObserverUtils.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void notifyAction(Object action) {
        // Other notifications are ignored; a favourite change re-reads the stored list, rebuilds
        // the adapter and reruns the playlist task.
        if (action instanceof ObsChangeFavorite) {
            initData();
        }
    }

    /**
     * Loads the favourite playlist's tracks off the main thread, then on the main thread prepends
     * a card summarising them and updates the empty-state text.
     */
    public class GetAudioFavoriteAsyn extends AsyncTask<Void, Void, List<Tracks>> {

        private Context context;

        public GetAudioFavoriteAsyn(Context context) {
            this.context = context;
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            // Asks for the songs of the playlist whose id PreferenceUtils.getIdFavorite returns,
            // typed as PLAY_LIST, with no extra argument.
            return MusicProvider.getListSongWiths(context,
                    PreferenceUtils.getIdFavorite(),
                    PLAY_LIST,null);
        }

        @Override
        protected void onPostExecute(List<Tracks> tracksList) {
            super.onPostExecute(tracksList);
            int size = tracksList.size();
            if (size > 0) {
                // Example: one track gives "1 " followed by R.string.song; three tracks give "3 "
                // followed by R.string.songs.
                String des = size + " " + (size == 1 ? context.getString(R.string.song) : context.getString(R.string.songs));
                // The card reuses the favourite playlist id, so tapping it goes through the
                // PLAY_LIST branch of the select handler, and it shows the first track's image.
                Favorite favorite = new Favorite(
                        PreferenceUtils.getIdFavorite(),
                        PLAY_LIST,
                        context.getString(R.string.favorite_en),
                        des,
                        tracksList.get(0).getUriImage());
                // Inserted at index 0 so the favourite playlist always heads the list, above the
                // stored favourites.
                lstData.add(0, favorite);
                tvNoCard.setVisibility(View.GONE);
            } else {
                // With no favourite tracks, the empty-state text appears only if the stored
                // favourites are empty as well.
                tvNoCard.setVisibility(lstData.isEmpty() ? View.VISIBLE : View.GONE);
            }


            // Runs in both branches so the inserted card or the unchanged list is redrawn after
            // the adapter was attached.
            mFavoriteAdapter.notifyDataSetChanged();
        }
    }
}
