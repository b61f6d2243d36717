/*
 * Dialog listing playlists so a given set of tracks can be added to one of them. getInstance
 * stores the tracks and context and then calls initData, which attaches the adapter and a click
 * handler and starts GetPlayListAsyn to load playlists off the UI thread. Once loaded, the adapter
 * is refilled, leaving out the favorites playlist. A tap adds the tracks that are not already in
 * the chosen playlist, notifies ObsChangePlaylist observers, shows how many tracks went in and
 * closes the dialog.
 */
package com.alrivan.edgeplayer.s9music.s9plus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.PlaylistSelectAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangePlaylist;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ListPlaylistDialog extends Dialog {

    @BindView(R.id.rcv_play_list)
    RecyclerView rcvPlayList;
    private Context mContext;
    private List<Tracks> tracks;
    private PlaylistSelectAdapter playListSelectAdapter;
    /**
     * Handed to the adapter in initData and read by the click handler via position.
     */
    private List<Playlist> mPlaylists = new ArrayList<>();

    public ListPlaylistDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_show_playlist);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
    }

    /**
     * tracks and mContext must be set before initData, since the adapter, the click listener and
     * the loading task all use mContext.
     */
    public static ListPlaylistDialog getInstance(Context context, List<Tracks> tracks) {
        ListPlaylistDialog dialog = new ListPlaylistDialog(context);
        dialog.tracks = tracks;
        dialog.mContext = context;
        dialog.initData();
        return dialog;
    }

    private void initData() {
        playListSelectAdapter = new PlaylistSelectAdapter(mContext, mPlaylists);
        rcvPlayList.setAdapter(playListSelectAdapter);
        rcvPlayList.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mPlaylists.get throws IndexOutOfBoundsException if position is past the end of
                // this list.
                Playlist playList = mPlaylists.get(position);
                if (playList != null) {
                    // Only tracks missing from the chosen playlist are added, e.g. 5 selected
                    // tracks with 2 already present gives 3 additions, and the toast then reports
                    // 3.
                    List<Tracks> lstAdd = new ArrayList<>();
                    for (final Tracks mTracks : tracks) {
                        if (!PlaylistsUtil.doPlaylistContains(mContext, playList.getId(), mTracks.getId())) {
                            lstAdd.add(mTracks);
                        }
                    }

                    PlaylistsUtil.addToPlaylist(mContext, lstAdd, playList.getId(), false);

                    // Observers are notified even when every track was already present and nothing
                    // was added.
                    ObserverUtils.getInstance().notifyObservers(new ObsChangePlaylist());

                    Toast.makeText(mContext, mContext.getResources().getString(R.string.inserted_x_songs_into_playlist_x, lstAdd.size(), playList.getName()), Toast.LENGTH_SHORT).show();
                }
                // The dialog closes on any tap, including one whose list entry is null.
                dismiss();
            }
        }));

        // Loading runs in the background, so the list is empty until onPostExecute fills it.
        new GetPlayListAsyn(mContext).execute();
    }


    /**
     * A non-static inner class, so onPostExecute can refill the enclosing dialog's
     * playListSelectAdapter; it runs on the UI thread.
     */
    public class GetPlayListAsyn extends AsyncTask<Void, Void, List<Playlist>> {
        private Context mContext;

        public GetPlayListAsyn(Context context) {
            this.mContext = context;
        }

        @Override
        protected List<Playlist> doInBackground(Void... voids) {
            return MusicProvider.getPlayList(mContext, "");
        }

        @Override
        protected void onPostExecute(List<Playlist> playlists) {
            super.onPostExecute(playlists);
            // A null result leaves the adapter's current contents untouched.
            if (playlists != null) {
                playListSelectAdapter.clear();
                List<Playlist> lstAdd = new ArrayList<>();
                for (Playlist playList : playlists) {
                    // A playlist is left out only when both its id matches the favorite id from
                    // PreferenceUtils and its name equals the favorite_v1 string; a match on just
                    // one of the two keeps it.
                    if (playList.getId() == PreferenceUtils.getIdFavorite() && playList.getName().equals(mContext.getString(R.string.favorite_v1))) {
                        continue;
                    }
                    lstAdd.add(playList);
                }

                playListSelectAdapter.addAll(lstAdd);
            }
        }
    }

}
