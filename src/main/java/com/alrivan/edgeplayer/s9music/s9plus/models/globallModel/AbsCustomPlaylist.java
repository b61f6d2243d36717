/*
 * Abstract playlist whose info string puts a song-count text in front of the parent Playlist's
 * info. Subclasses supply the songs through getSongs.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;

import java.util.ArrayList;

public abstract class AbsCustomPlaylist extends Playlist {
    public AbsCustomPlaylist() {
    }

    public AbsCustomPlaylist(int id, String name) {
        super(id, name);
    }

    /**
     * Must return a non-null list; it is read again on each getInfoString call.
     */
    public
    @NonNull
    abstract ArrayList<Tracks> getSongs(Context context);

    @NonNull
    @Override
    public String getInfoString(@NonNull final Context context) {
        // The count is taken from a fresh getSongs call each time, so an empty list gives a count
        // of zero.
        int numSongs = getSongs(context).size();
        String songString = MusicUtils.getSongCountString(context, numSongs);

        return MusicUtils.buildInfoString(
                songString,
                super.getInfoString(context));
    }
}
