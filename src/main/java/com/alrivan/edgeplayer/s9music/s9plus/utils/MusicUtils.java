/*
 * Song helpers that each work alone and keep no state. They find a song's index in a list by id,
 * read embedded lyrics with jaudiotagger, form count and info texts, delete songs through the
 * media ContentResolver and build a share intent.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.util.List;

/**
 * Static helpers for songs: queue position, lyrics, info strings, deleting and sharing.
 */
public class MusicUtils {

    /**
     * Index of the song with the same id in the list, or -1 when it is null or not there.
     */
    public static int getPosAudioPlay(Tracks tracks, List<Tracks> list) {
        // A null song yields -1. The list itself must not be null, and if ids repeat the first
        // matching index wins.
        if (tracks == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == tracks.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the lyrics tag of the song's file. Null when the file has none or cannot be read.
     * Reads the file, so it runs off the main thread.
     */
    public static String getLyrics(Tracks tracks) {
        try {
            // Any read or parse failure lands in the catch below and yields null, the same result
            // as a song without lyrics.
            Tag tag = AudioFileIO.read(new File(tracks.getData())).getTag();
            if (tag != null) {
                String lyrics = tag.getFirst(FieldKey.LYRICS);
                if (!TextUtils.isEmpty(lyrics)) {
                    return lyrics;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getSongCountString(Context context, int songCount) {
        // Only a count of exactly 1 picks R.string.song. A count of 0 and every other count pick
        // R.string.songs, which goes after the number and a space.
        String songString = context.getString(songCount == 1 ? R.string.song : R.string.songs);
        return songCount + " " + songString;
    }

    /**
     * Joins two parts with a bullet and drops empty ones. ("Artist", "Album") gives "Artist •
     * Album", ("", "Album") gives "Album", and two empty or null parts give "".
     */
    public static String buildInfoString(String string1, String string2) {
        if (TextUtils.isEmpty(string1)) {
            return TextUtils.isEmpty(string2) ? "" : string2;
        }
        if (TextUtils.isEmpty(string2)) {
            return string1;
        }
        return string1 + " \u2022 " + string2;
    }

    /**
     * Removes the songs from the device's media library, which also drops them from its playlists
     * and, on the phone, deletes their files.
     */
    public static void deleteTracks(Context context, long[] ids) {
        StringBuilder selection = new StringBuilder(MediaStore.Audio.Media._ID + " IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Builds one placeholder per id and binds the ids as arguments: ids {5, 9} give "_id
            // IN (?,?)" with args {"5", "9"}.
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        selection.append(")");
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection.toString(), args);
    }

    public static Intent createShareSongFileIntent(Tracks tracks, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        // The stream is the song's content URI built from its id, not its file path.
        intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, tracks.getId()));
        return intent;
    }
}
