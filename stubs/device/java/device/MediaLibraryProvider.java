/*
 * Stand-in for the phone's media library: the MediaStore provider (authority "media") with the
 * media scanner that fills it. Serves only what the app asks of MediaStore.Audio: media, albums,
 * artists and playlists with their members, and album art (audio/albumart/ALBUM_ID): the picture
 * embedded in a song of that album, read-only, or FileNotFoundException when none has one. Its
 * shadow Pictures makes MediaStore.Images.Media.getBitmap decode that answer, as the phone does,
 * where Robolectric's own returns a blank picture (the launcher names it). Kept in memory (SQLite);
 * register it with Robolectric.setupContentProvider(MediaLibraryProvider.class, "media") and fill
 * it with scan().
 * The scan also tells Robolectric's MediaMetadataRetriever each file's tags, which a phone's
 * retriever reads from the file itself. Unlike the phone, deleting a song leaves its file in
 * place, so the sample songs survive.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.media.MediaMetadataRetriever;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MediaLibraryProvider extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ARTISTS = 4;
    private static final int PLAYLISTS = 5;
    private static final int PLAYLIST_MEMBERS = 6;
    private static final int PLAYLIST_MEMBER_ID = 7;
    private static final int ALBUM_ART = 8;
    private static final int IMAGE_THUMBNAILS = 9;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The first segment is the volume: "external" for EXTERNAL_CONTENT_URI.
        MATCHER.addURI("media", "*/audio/media", AUDIO);
        MATCHER.addURI("media", "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI("media", "*/audio/albums", ALBUMS);
        MATCHER.addURI("media", "*/audio/artists", ARTISTS);
        MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "*/audio/playlists/#/members", PLAYLIST_MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists/#/members/#", PLAYLIST_MEMBER_ID);
        MATCHER.addURI("media", "*/audio/albumart/#", ALBUM_ART);
        MATCHER.addURI("media", "*/images/thumbnails", IMAGE_THUMBNAILS);
    }

    /** Audio columns that member rows carry along with their own. */
    private static final String[] AUDIO_COLUMNS = {"_data", "_display_name", "title", "artist", "album", "artist_id",
            "album_id", "duration", "year", "date_added", "is_music"};

    /** Kept so the level set on it is not lost: jaudiotagger logs every file it reads. */
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        TAGGER_LOG.setLevel(Level.OFF);
        helper = new Database(getContext());
        return true;
    }

    /**
     * Adds every song under the folder (and its subfolders) as the phone's media scanner does:
     * title, artist, album, year and duration from the file's tags, the file name without
     * extension when there is no title. Files that are not readable songs are skipped. Returns
     * how many songs were added.
     */
    public int scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return 0;
        }
        Arrays.sort(files);
        SQLiteDatabase db = helper.getWritableDatabase();
        int added = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                added += scan(file);
                continue;
            }
            try {
                AudioFile audio = AudioFileIO.read(file);
                Tag tag = audio.getTag();
                String name = file.getName();
                String title = tagValue(tag, FieldKey.TITLE);
                if (title == null) {
                    title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
                }
                String artist = tagValue(tag, FieldKey.ARTIST);
                artist = artist == null ? MediaStore.UNKNOWN_STRING : artist;
                String album = tagValue(tag, FieldKey.ALBUM);
                album = album == null ? MediaStore.UNKNOWN_STRING : album;
                String year = tagValue(tag, FieldKey.YEAR);
                long duration = Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000);

                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("_display_name", name);
                values.put("title", title);
                values.put("artist", artist);
                values.put("album", album);
                values.put("artist_id", keyId(db, "artist_keys", "artist", artist));
                values.put("album_id", keyId(db, "album_keys", "album", album));
                values.put("duration", duration);
                values.put("year", year != null && year.matches("\\d{4}.*") ? Integer.valueOf(year.substring(0, 4)) : null);
                // date_added here is the file's last change in seconds, where the phone's media
                // library records when the item was first added to it.
                values.put("date_added", file.lastModified() / 1000);
                // Every scanned file counts as music in this stub, while the phone's scanner marks
                // files in ringtone, alarm and notification folders as not music.
                values.put("is_music", 1);
                if (db.insertWithOnConflict("audio", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                    continue;
                }
                added++;
                retrieverMetadata(file.getAbsolutePath(), tag, duration);
            } catch (Exception e) {
                // Not a song jaudiotagger can read.
            }
        }
        return added;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Scope scope = scope(uri, false);
        return helper.getReadableDatabase().query(scope.table, projection, scope.where(selection), scope.args(selectionArgs),
                null, null, TextUtils.isEmpty(sortOrder) ? scope.sort : sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String table;
        // Only playlists and their members can be inserted in this stub; any other address, such
        // as audio media, throws UnsupportedOperationException, where the phone's provider also
        // takes new media rows.
        switch (MATCHER.match(uri)) {
            case PLAYLISTS:
                table = "playlists";
                break;
            case PLAYLIST_MEMBERS:
                row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
                table = "playlists_map";
                break;
            default:
                throw new UnsupportedOperationException("Insert not supported on " + uri);
        }
        long id = helper.getWritableDatabase().insert(table, null, row);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    /**
     * Renames playlists, and moves a playlist member the way Playlists.Members.moveItem asks:
     * .../members/FROM?move=true with play_order TO, both positions in the play order.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) == PLAYLIST_MEMBER_ID && "true".equals(uri.getQueryParameter("move"))) {
            List<String> segments = uri.getPathSegments();
            return moveMember(segments.get(3), Integer.parseInt(segments.get(5)), values.getAsInteger("play_order"));
        }
        Scope scope = scope(uri, true);
        return helper.getWritableDatabase().update(scope.table, values, scope.where(selection), scope.args(selectionArgs));
    }

    /** Deleting songs or playlists also drops their playlist members (triggers). */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Scope scope = scope(uri, true);
        return helper.getWritableDatabase().delete(scope.table, scope.where(selection), scope.args(selectionArgs));
    }

    /** An album's cover: the first embedded picture among its songs, copied to a cache file as the phone keeps it. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only album art can be opened in this stub; the phone's provider also opens the songs
        // themselves through their media addresses, which here give FileNotFoundException.
        if (MATCHER.match(uri) != ALBUM_ART) {
            throw new FileNotFoundException("No file at " + uri);
        }
        String album = uri.getLastPathSegment();
        Cursor cursor = helper.getReadableDatabase().query("audio", new String[]{"_data"}, "album_id=?", new String[]{album},
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                Artwork artwork;
                try {
                    Tag tag = AudioFileIO.read(new File(cursor.getString(0))).getTag();
                    artwork = tag == null ? null : tag.getFirstArtwork();
                } catch (Exception e) {
                    continue;
                }
                if (artwork == null) {
                    continue;
                }
                File file = new File(getContext().getCacheDir(), "albumart_" + album);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(artwork.getBinaryData());
                } catch (IOException e) {
                    throw new FileNotFoundException("Cannot write " + file);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } finally {
            cursor.close();
        }
        throw new FileNotFoundException("No album art for album " + album);
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives no MIME type for any address, unlike the phone's MediaStore provider,
        // which reports the type of the item or list the address names.
        return null;
    }

    private int moveMember(String playlistId, int from, int to) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<Long> ids = new ArrayList<>();
        List<Integer> orders = new ArrayList<>();
        Cursor cursor = db.query("playlists_map", new String[]{"_id", "play_order"}, "playlist_id=?", new String[]{playlistId},
                null, null, "play_order, _id");
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
            orders.add(cursor.getInt(1));
        }
        cursor.close();
        if (from < 0 || from >= ids.size() || to < 0 || to >= ids.size()) {
            return 0;
        }
        // The members keep the same set of play orders, handed out in the new sequence.
        ids.add(to, ids.remove(from));
        db.beginTransaction();
        try {
            for (int i = 0; i < ids.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("play_order", orders.get(i));
                db.update("playlists_map", values, "_id=?", new String[]{String.valueOf(ids.get(i))});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Math.abs(from - to) + 1;
    }

    /** The table or view a URI names, the row filter the URI itself carries, and its default order. */
    private static Scope scope(Uri uri, boolean write) {
        List<String> segments = uri.getPathSegments();
        switch (MATCHER.match(uri)) {
            case AUDIO:
                return new Scope("audio", null, null, "title");
            case AUDIO_ID:
                return new Scope("audio", "_id=?", segments.get(3), "title");
            case ALBUMS:
                return new Scope("album_info", null, null, "album");
            case ARTISTS:
                return new Scope("artist_info", null, null, "artist");
            case PLAYLISTS:
                return new Scope("playlists", null, null, "name");
            case PLAYLIST_MEMBERS:
                return new Scope(write ? "playlists_map" : "playlists_map_view", "playlist_id=?", segments.get(3), "play_order");
            case PLAYLIST_MEMBER_ID:
                return new Scope(write ? "playlists_map" : "playlists_map_view", "_id=?", segments.get(5), "play_order");
            case IMAGE_THUMBNAILS:
                return new Scope("image_thumbnails", null, null, "_id");
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** What MediaMetadataRetriever reports for the path: the tags the file has, and its duration. */
    private static void retrieverMetadata(String path, Tag tag, long duration) {
        FieldKey[] fields = {FieldKey.TITLE, FieldKey.ARTIST, FieldKey.ALBUM};
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_TITLE, MediaMetadataRetriever.METADATA_KEY_ARTIST,
                MediaMetadataRetriever.METADATA_KEY_ALBUM};
        for (int i = 0; i < keys.length; i++) {
            String value = tagValue(tag, fields[i]);
            if (value != null) {
                ShadowMediaMetadataRetriever.addMetadata(path, keys[i], value);
            }
        }
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
    }

    private static String tagValue(Tag tag, FieldKey key) {
        String value = tag == null ? null : tag.getFirst(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /** The id given to a name: one per distinct artist or album name. */
    private static long keyId(SQLiteDatabase db, String table, String column, String name) {
        ContentValues values = new ContentValues();
        values.put(column, name);
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        Cursor cursor = db.query(table, new String[]{"_id"}, column + "=?", new String[]{name}, null, null, null);
        cursor.moveToFirst();
        long id = cursor.getLong(0);
        cursor.close();
        return id;
    }

    /** MediaStore.Images.Media.getBitmap as the phone runs it: the picture at the address, decoded. */
    @Implements(MediaStore.Images.Media.class)
    public static class Pictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private static class Scope {
        final String table;
        final String uriWhere;
        final String uriArg;
        final String sort;

        Scope(String table, String uriWhere, String uriArg, String sort) {
            this.table = table;
            this.uriWhere = uriWhere;
            this.uriArg = uriArg;
            this.sort = sort;
        }

        String where(String selection) {
            if (uriWhere == null) {
                return selection;
            }
            return TextUtils.isEmpty(selection) ? uriWhere : uriWhere + " AND (" + selection + ")";
        }

        String[] args(String[] selectionArgs) {
            if (uriWhere == null) {
                return selectionArgs;
            }
            String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
            args[0] = uriArg;
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            return args;
        }
    }

    private static class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                    + " title TEXT, artist TEXT, album TEXT, artist_id INTEGER, album_id INTEGER, duration INTEGER,"
                    + " year INTEGER, date_added INTEGER, is_music INTEGER)");
            db.execSQL("CREATE TABLE artist_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT UNIQUE)");
            db.execSQL("CREATE TABLE album_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT UNIQUE)");
            // The phone's picture thumbnails: none here. Glide looks one up before it opens any media address.
            db.execSQL("CREATE TABLE image_thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER, kind INTEGER)");
            db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            db.execSQL("CREATE TABLE playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
                    + " audio_id INTEGER, play_order INTEGER)");
            db.execSQL("CREATE VIEW album_info AS SELECT album_id AS _id, album, artist, artist_id, COUNT(*) AS numsongs,"
                    + " MIN(year) AS minyear FROM audio WHERE is_music != 0 GROUP BY album_id");
            db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
                    + " COUNT(*) AS number_of_tracks FROM audio WHERE is_music != 0 GROUP BY artist_id");
            db.execSQL("CREATE VIEW playlists_map_view AS SELECT m._id AS _id, m.audio_id AS audio_id,"
                    + " m.playlist_id AS playlist_id, m.play_order AS play_order," + audioColumns()
                    + " FROM playlists_map m JOIN audio a ON a._id = m.audio_id");
            db.execSQL("CREATE TRIGGER audio_cleanup DELETE ON audio BEGIN"
                    + " DELETE FROM playlists_map WHERE audio_id = old._id; END");
            db.execSQL("CREATE TRIGGER playlists_cleanup DELETE ON playlists BEGIN"
                    + " DELETE FROM playlists_map WHERE playlist_id = old._id; END");
        }

        private static String audioColumns() {
            StringBuilder columns = new StringBuilder();
            for (String column : AUDIO_COLUMNS) {
                columns.append(columns.length() == 0 ? " " : ", ").append("a.").append(column).append(" AS ").append(column);
            }
            return columns.toString();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
