/*
 * Reads and changes the device's playlists through the ContentResolver: it checks whether a
 * playlist exists or holds a song, creates, renames and deletes playlists, and adds and removes
 * songs. Adding a list first finds the playlist's highest play order, then bulk-inserts the songs
 * after it and, if asked, looks up the playlist name for a toast. Playlists are addressed by their
 * MediaStore id, and the class keeps no state.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the device's MediaStore playlists. Every call runs its queries on the
 * calling thread.
 */
public class PlaylistsUtil {

    public static boolean doesPlaylistExist(Context context, String name) {
        // The name is passed as a bound argument, so quotes in it need no escaping; hasRows closes
        // the cursor.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID}, MediaStore.Audio.Playlists.NAME + "=?", new String[]{name}, null);
        return hasRows(cursor);
    }

    /**
     * Returns the id of the new playlist, or -1 when the media library refuses it.
     */
    public static int createPlaylist(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        // The returned URI ends in the new row's id, so a URI ending in /42 gives 42; a null URI
        // gives -1.
        return uri == null ? -1 : Integer.parseInt(uri.getLastPathSegment());
    }

    public static void renamePlaylist(Context context, long id, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        // An id that matches no playlist updates nothing and raises no error.
        context.getContentResolver().update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values,
                MediaStore.Audio.Playlists._ID + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * The media library drops the members of a deleted playlist with it.
     */
    public static void deletePlaylists(Context context, List<Playlist> playlists) {
        StringBuilder selection = new StringBuilder(MediaStore.Audio.Playlists._ID + " IN (");
        String[] args = new String[playlists.size()];
        for (int i = 0; i < playlists.size(); i++) {
            // Uses the same placeholder scheme as song deletion: playlists with ids 3 and 8 give
            // "_id IN (?,?)" with args {"3", "8"}.
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(playlists.get(i).getId());
        }
        selection.append(")");
        context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, selection.toString(), args);
    }

    public static boolean doPlaylistContains(Context context, int playlistId, int trackId) {
        // Queries the playlist's member table for rows with this song id; more than zero rows
        // means the song is there.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?",
                new String[]{String.valueOf(trackId)}, null);
        return hasRows(cursor);
    }

    public static void addToPlaylist(Context context, Tracks tracks, int playlistId, boolean showToast) {
        List<Tracks> list = new ArrayList<>();
        list.add(tracks);
        // Wraps the song in a one-item list so both overloads share one insert path.
        addToPlaylist(context, list, playlistId, showToast);
    }

    /**
     * Appends the songs after the playlist's last play order. With showToast, a toast tells how
     * many songs went into which playlist.
     */
    public static void addToPlaylist(Context context, List<Tracks> tracks, int playlistId, boolean showToast) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        // Stays 0 when the playlist is empty or the query fails, so the first song then gets play
        // order 1.
        int lastOrder = 0;
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER}, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                lastOrder = cursor.getInt(0);
            }
            cursor.close();
        }
        ContentValues[] values = new ContentValues[tracks.size()];
        for (int i = 0; i < tracks.size(); i++) {
            values[i] = new ContentValues();
            values[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, tracks.get(i).getId());
            // Orders continue after the last one: with lastOrder 7 and three songs, the new rows
            // get 8, 9 and 10.
            values[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, lastOrder + i + 1);
        }
        // The toast shows this inserted count, not the list size.
        int inserted = resolver.bulkInsert(uri, values);
        if (showToast) {
            // Stays empty if the playlist row is not found, so the toast then shows no name.
            String name = "";
            Cursor playlist = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Playlists.NAME},
                    MediaStore.Audio.Playlists._ID + "=?", new String[]{String.valueOf(playlistId)}, null);
            if (playlist != null) {
                if (playlist.moveToFirst()) {
                    name = playlist.getString(0);
                }
                playlist.close();
            }
            Toast.makeText(context, context.getString(R.string.inserted_x_songs_into_playlist_x, inserted, name), Toast.LENGTH_SHORT).show();
        }
    }

    public static void removeFromPlaylist(Context context, Tracks tracks, int playlistId) {
        // Deletes every member row with this song id, so a song added twice leaves the playlist
        // entirely.
        context.getContentResolver().delete(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", new String[]{String.valueOf(tracks.getId())});
    }

    private static boolean hasRows(Cursor cursor) {
        // A null cursor counts as no rows. A non-null cursor is always closed here after counting.
        if (cursor == null) {
            return false;
        }
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }
}
