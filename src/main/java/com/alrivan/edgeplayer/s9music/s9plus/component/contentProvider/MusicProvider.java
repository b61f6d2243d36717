/*
 * Reads the device's audio library through MediaStore content queries and copies each cursor row
 * into the app's Tracks, Artist, Album, Genre and Playlist models. The list methods open a cursor,
 * walk it from moveToFirst, fill one model per row, and close the cursor before returning. Track
 * titles come from the file's own title tag through getNameAudio, which opens a
 * MediaMetadataRetriever per row and falls back to the stored display name. Art is not loaded
 * here: getAlbumartURI builds an albumart content URI from an album id. All methods are static,
 * share no state, and use the type string argument to choose which filter applies.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Genre;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ALBUM;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ARTIST;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.AUDIO;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.FAVORITE;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.PLAY_LIST;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SEARCH;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_DATE_ADD;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_NAME;

public class MusicProvider {
    /**
     * typeSort picks the order: SORT_NAME sorts by display name ascending, SORT_DATE_ADD puts the
     * newest additions first, and any other value passes an empty sort order to the provider. A
     * null typeSort throws a NullPointerException at the first equals.
     */
    public static ArrayList<Tracks> getAllListSong(final Context context, String typeSort) {
        ArrayList<Tracks> lstTracks = new ArrayList<>();
        String sortOrder = "";
        if (typeSort.equals(SORT_NAME)) {
            sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + " ASC";
        } else if (typeSort.equals(SORT_DATE_ADD)) {
            sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
        }
        ContentResolver musicResolver = context.getContentResolver();
        // The null projection fetches every column, which the getColumnIndexOrThrow calls below
        // rely on; the IS_MUSIC filter keeps only rows the provider flags as music.
        Cursor musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, sortOrder);


        if (musicCursor != null && musicCursor.moveToFirst()) {
            do {
                Tracks songs = new Tracks();

                int idMedia = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String mArtists = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long timeDuration = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                String songPath = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String nameTmp = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                // Each row opens the file once more through getNameAudio, so building the list
                // costs one retriever open per track; a title tag, when present, wins over the
                // display name.
                String nameSong = getNameAudio(context, songPath, nameTmp);
                String album = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                int idalbum = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                int artistId = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                long dateAdd = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
                // The art URI is built from the album id alone, with no check that art exists for
                // that album.
                songs.setUriImage(getAlbumartURI(idalbum).toString());
                songs.setDuration(timeDuration);
                // Empty strings become "<Unknown>", but a null artist, title or album passes
                // through unchanged, since "".equals(null) is false.
                songs.setArctis("".equals(mArtists) ? "<Unknown>" : mArtists);
                songs.setData(songPath);
                songs.setTitle("".equals(nameSong) ? "<Unknown>" : nameSong);
                songs.setId(idMedia);
                songs.setAlbum(("".equals(album) ? "<Unknown>" : album));
                songs.setIdAlbum(idalbum);
                songs.setArtistId(artistId);
                songs.setDateAdd(dateAdd);
                // The filter runs after the model is built: a 9500 ms clip or one of exactly 10000
                // ms is dropped, while 10001 ms is kept.
                if (timeDuration > 10000) {
                    lstTracks.add(songs);
                }
            } while (musicCursor.moveToNext());
        }
        // Closing happens whether or not any rows were read.
        if (musicCursor != null) {
            musicCursor.close();
        }
        return lstTracks;
    }

    public static Uri getAlbumartURI(int album_id) {
        final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        return ContentUris.withAppendedId(sArtworkUri, album_id);
    }

    /**
     * Artists
     *
     */
    public static String getArtistArtURI(final Context context, int idAlbum) {

        // Despite the parameter name, the value is matched against the albums table's ARTIST_ID,
        // and getListArtistWith passes an artist id; the first matching album's art URI stands for
        // the artist.
        String selectionALbum = MediaStore.Audio.Albums.ARTIST_ID + "==" + idAlbum;
        ContentResolver resolverAlbum = context.getContentResolver();
        Cursor cursor = resolverAlbum.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, selectionALbum, null, null);
        // The found path closes the cursor itself before returning; the close below covers the
        // empty result, and an empty string is returned when the artist has no album.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID));
            cursor.close();
            return String.valueOf(getAlbumartURI(id));
        }
        if (cursor != null) {
            cursor.close();
        }
        return "";
    }

    public static String getImageWithsSong(final Context context, int idPlayList) {
        ContentResolver resolver = context.getContentResolver();
        // Members come back in play order, so the first member's album art becomes the playlist
        // image; an empty playlist or a null cursor yields an empty string.
        Cursor musicCursor = resolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", idPlayList), null, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        if (musicCursor != null && musicCursor.moveToFirst()) {
            int idalbum = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
            musicCursor.close();
            return String.valueOf(getAlbumartURI(idalbum));
        }
        if (musicCursor != null) {
            musicCursor.close();
        }
        return "";
    }

    /**
     * Any exception from opening the source is swallowed, leaving null; null is also returned when
     * the media has no embedded picture. The retriever is released in every case.
     */
    public static byte[] getAlbumart(String uri, Context context) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        byte[] rawArt = null;
        try {
            mmr.setDataSource(context, Uri.parse(uri));
            rawArt = mmr.getEmbeddedPicture();
        } catch (Exception ex) {
        } finally {
            release(mmr);
        }
        return rawArt;
    }

    /**
     * Get list artist by
     *
     * @param id
     * @param type
     */
    public static List<Artist> getListArtistWith(final Context context, int id, String type) {
        ContentResolver contentResolver = context.getContentResolver();
        final List<Artist> listArtist = new ArrayList<>();


        String[] projection = {
                MediaStore.Audio.Artists._ID,
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS,

        };
        // Only when type equals AUDIO is the list narrowed to the artist whose _ID is id; for any
        // other type id is ignored and all artists are returned.
        final String selection = type.equals(AUDIO) ? MediaStore.Audio.Artists._ID + "==" + id : null;
        String sortOrder = MediaStore.Audio.Artists.ARTIST + " ASC";

        Cursor cursor = contentResolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Artist artist = new Artist();
                int _id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID));
                String artistName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST));
                int noAlbum = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));
                int noSong = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
                artist.setId(_id);
                artist.setName(("".equals(artistName) ? "<Unknown>" : artistName));
                artist.setNumberAlbum(noAlbum);
                artist.setNumberSong(noSong);
                // Each artist row triggers one more albums query through getArtistArtURI, passing
                // this artist id.
                artist.setArtistImg(getArtistArtURI(context, _id));
                listArtist.add(artist);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return listArtist;
    }

    /**
     * Get name displayed on ui
     *
     * @param context
     * @param path
     * @param nameOriginal
     */
    public static String getNameAudio(final Context context, final String path, String nameOriginal) {
        // nameDisplay starts as the fallback, so if opening the source throws, the stored name is
        // kept.
        String nameDisplay = nameOriginal;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            Uri uri = Uri.parse(path);
            mmr.setDataSource(context, uri);
            nameDisplay = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        } catch (Exception e) {
        } finally {
            release(mmr);
        }
        // extractMetadata returns null when the file has no title tag, so the stored name is
        // restored here.
        if (nameDisplay == null) {
            nameDisplay = nameOriginal;
        }
        return nameDisplay;
    }

    /**
     * Get Tracks from path, or null if it can't be read
     *
     * @param context
     */
    public static Tracks getSongFromPath(final Context context, final String path) {
        // Returns null on any failure; a missing duration also lands there, since
        // Integer.parseInt(null) throws a NumberFormatException that the catch absorbs.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            Tracks tracks = new Tracks();
            Uri uri = Uri.parse(path);
            mmr.setDataSource(context, uri);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String titlel = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String ablum = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            // The duration string is in milliseconds, so "215000" becomes 215000. Title, artist
            // and album may be null and are stored as they are; id, album id and art URI stay
            // unset.
            tracks.setDuration(Integer.parseInt(duration));
            tracks.setTitle(titlel);
            tracks.setArctis(artist);
            tracks.setAlbum(ablum);
            tracks.setData(path);

            return tracks;
        } catch (Exception e) {
            return null;
        } finally {
            // The finally block runs after the return value is chosen, so the retriever is
            // released on both the success and null paths.
            release(mmr);
        }
    }

    /**
     * Frees the retriever's native decoder; release() declares IOException since API 29.
     */
    private static void release(MediaMetadataRetriever mmr) {
        // Catching IOException here lets getAlbumart, getNameAudio and getSongFromPath call it
        // from finally blocks without a try of their own; the exception is discarded.
        try {
            mmr.release();
        } catch (IOException e) {
        }
    }

    /**
     * GET LIST GENRE
     */
    public static List<Genre> getListGenre(final Context mContext) {
        List<Genre> infos = new ArrayList<>();
        final ContentResolver contentResolver = mContext.getContentResolver();
        final String[] projection = new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME};
        String sortOrder = MediaStore.Audio.Genres.NAME + " ASC";

        // Genres are sorted by name; every genre row adds a members query only to count rows, so n
        // genres cost n plus one queries.
        final Cursor c = contentResolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);

        if (c != null && c.moveToFirst()) {
            // This isAfterLast loop is equivalent to the do-while used elsewhere; moveToNext must
            // stay the last step, or a row would be skipped or repeated.
            while (!c.isAfterLast()) {
                Genre genreInfo = new Genre();
                genreInfo.setId(c.getInt(c.getColumnIndex(MediaStore.Audio.Genres._ID)));
                genreInfo.setName(c.getString(c.getColumnIndex(MediaStore.Audio.Genres.NAME)));
                // getCount on the member cursor gives the genre's song count, with no duration
                // filter, unlike the track lists.
                Cursor count = mContext.getContentResolver().query(MediaStore.Audio.Genres.Members.getContentUri("external", genreInfo.getId()), null, null, null, null);
                genreInfo.setNumOfSongs(count.getCount());
                infos.add(genreInfo);
                count.close();
                c.moveToNext();
            }
        }
        if (c != null) {
            c.close();
        }
        return infos;
    }

    /**
     * Get playlists; type "favorite" limits them to the Favorites playlist
     *
     * @param mContext
     */
    public static List<Playlist> getPlayList(final Context mContext, String type) {
        List<Playlist> infos = new ArrayList<>();
        final ContentResolver contentResolver = mContext.getContentResolver();
        final String[] projection = new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME};
        String sortOrder = MediaStore.Audio.Playlists.NAME + " ASC";
        // With FAVORITE, only playlists named exactly Favorites match, the literal quoted inline;
        // any other type lists every playlist.
        final String selection = type.equals(FAVORITE) ? MediaStore.Audio.Playlists.NAME + "==" + "'Favorites'" : null;

        final Cursor c = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder);

        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                Playlist playList = new Playlist();
                int id = c.getInt(c.getColumnIndex(MediaStore.Audio.Playlists._ID));
                String name = c.getString(c.getColumnIndex(MediaStore.Audio.Playlists.NAME));
                playList.setId(id);
                // Each playlist adds two queries: one for the first member's album art and one for
                // the member count.
                playList.setUrlImage(getImageWithsSong(mContext, id));
                playList.setName(name);
                Cursor count = mContext.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playList.getId()), null, null, null, null);
                // The count includes every member, while getListSongWiths drops tracks of 10
                // seconds or less, so the shown count can exceed the list later loaded.
                playList.setNumOfSong(count.getCount());
                infos.add(playList);
                count.close();
                c.moveToNext();
            }
        }
        if (c != null) {
            c.close();
        }
        return infos;
    }

    /**
     * Get list song sort by _display_name (play lists keep their play order)
     *
     * @param type
     * @param context
     * @param search
     */
    public static List<Tracks> getListSongWiths(final Context context, int idWith, String type, String search) {
        List<Tracks> tracksList = new ArrayList<>();
        final ContentResolver musicResolver = context.getContentResolver();
        Cursor musicCursor = null;
        // Display-name order applies to artist, album and search; the playlist branch uses
        // PLAY_ORDER instead.
        String sortOrder = MediaStore.Audio.Media.DISPLAY_NAME + " ASC";

        // A type that matches no case leaves the cursor null, so an empty list is returned; a null
        // type throws in the string switch.
        switch (type) {
            case PLAY_LIST:
                musicCursor = musicResolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", idWith), null, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
                break;
            case ARTIST:
                final String selectionWithArtist = MediaStore.Audio.Media.ARTIST_ID + "==" + idWith;
                musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selectionWithArtist, null, sortOrder);
                break;
            case ALBUM:
                final String selectionWithAlbum = MediaStore.Audio.Media.ALBUM_ID + "==" + idWith;
                musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selectionWithAlbum, null, sortOrder);
                break;

            case SEARCH:
                String query = MediaStore.Audio.Media.TITLE + " LIKE ?";
                // The term is wrapped in wildcards and bound as an argument, so "love" matches any
                // title containing it; a null search becomes the literal text %null%.
                String[] queryArgs = {"%" + search + "%"};
                musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, query, queryArgs, sortOrder);
                break;
        }
        if (musicCursor != null && musicCursor.moveToFirst()) {
            do {
                Tracks songs = new Tracks();
                int idMedia;
                // Playlist member rows carry their own _ID for the membership, so the track id
                // must come from AUDIO_ID there; the other queries read the media _ID directly.
                if (PLAY_LIST.equals(type)) {
                    idMedia = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.AUDIO_ID));
                } else {
                    idMedia = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                }
                // The remaining columns are read by media column names, which the members table
                // also exposes, so one loop serves all four query types.
                String mArtists = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long timeDuration = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                String songPath = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String nameTmp = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String nameSong = getNameAudio(context, songPath, nameTmp);
                String album = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                int idalbum = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                int artisId = musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID));
                long dateAdd = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));

                songs.setUriImage(getAlbumartURI(idalbum).toString());
                songs.setDuration(timeDuration);
                songs.setArctis("".equals(mArtists) ? "<Unknown>" : mArtists);
                songs.setData(songPath);
                songs.setTitle(("".equals(nameSong)) ? "<Unknown>" : nameSong);
                songs.setId(idMedia);
                songs.setAlbum(("".equals(album)) ? "<Unknown>"
                        : album);
                songs.setIdAlbum(idalbum);
                songs.setArtistId(artisId);
                songs.setDateAdd(dateAdd);
                // Same 10000 ms cut as getAllListSong: a track must be longer than 10 seconds to
                // be listed.
                if (timeDuration > 10000) {
                    tracksList.add(songs);
                }

            } while (musicCursor.moveToNext());
        }
        if (musicCursor != null) {
            musicCursor.close();
        }

        return tracksList;
    }

    /**
     * Albums, filtered by artist or album id
     *
     * @param context
     */
    public static List<Album> getListAlbumWith(final Context context, int idWith, String type) {
        ArrayList<Album> listAlbum = new ArrayList<>();
        String sortOrder = MediaStore.Audio.Albums.ALBUM + " ASC";
        // ARTIST filters albums by artist id, AUDIO selects the single album whose _ID is idWith,
        // and any other type leaves selection null so all albums are returned.
        String selectionALbum = null;
        if (type.equals(ARTIST)) {
            selectionALbum = MediaStore.Audio.Albums.ARTIST_ID + "==" + idWith;
        } else if (type.equals(AUDIO)) {
            selectionALbum = MediaStore.Audio.Albums._ID + "==" + idWith;
        }
        ContentResolver resolverAlbum = context.getContentResolver();
        Cursor cursor = resolverAlbum.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, selectionALbum, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Album album = new Album();
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID));
                String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM));
                // The artist column is read through the Artists.ARTIST constant, which names the
                // same artist column the albums table exposes.
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST));
                int noOfSong = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS));
                int year = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.FIRST_YEAR));
                album.setId(id);
                album.setAlbumName(("".equals(albumName) ? "<Unknown>" : albumName));
                album.setArtistName(("".equals(artist) ? "<Unknown>" : artist));
                album.setNumbersongs(noOfSong);
                // Concatenating with an empty string turns the Uri into its string form, the same
                // text toString gives.
                album.setAlbumImg(getAlbumartURI(id) + "");
                album.setYear(year);
                listAlbum.add(album);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return listAlbum;
    }
}
