/*
 * Robolectric tests that drive the detail screens: album, artist, playlist, add-songs, built-in
 * lists, folder and search. Each screen is operated through Phone, and the tests check both what
 * it shows and what was stored: the Realm queue and favorites, and the playlist members and names
 * in MediaStore. The sample library has four songs. Morning Light and Paper Boats are on album
 * First Tide; Night Drive and Slow River are by Copper Lane, whose album is City Lines. The
 * helpers at the end read the adapters' lists, not only the rows on screen, and look songs up by
 * title in MediaStore.
 */
package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivan.edgeplayer.s9music.s9plus.adapter.BaseRecyclerAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.SearchAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.activity.MainActivity;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.AddTracksToPlaylist.AddTracksToPlaylistActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor.PlaylistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.search.SearchActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import device.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailScreensTest extends AppTest {

    /**
     * Holds copies of the sample library for the search test, so it can have each song twice.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void albumScreenListsPlaysFavoritesAndSorts() {
        // Morning Light's date added is moved ahead, so By date has a fixed order against Paper
        // Boats.
        newest("Morning Light");
        Activity album = open("First Tide", "Albums");
        assertTrue(album instanceof AlbumInforActivity);
        List<String> t = Phone.texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Morning Light", "Paper Boats")));
        assertFalse(t.contains("Night Drive"));
        // The year, then the total time of the album's two songs.
        assertEquals("2017 | 0:25", text(R.id.tv_sum_duration));

        Phone.tap("Paper Boats");
        assertPlaying("Paper Boats");
        // Tapping one song queues the whole album in its listed order.
        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), titles(queue()));
        Phone.tap("Play all");
        assertPlaying("Morning Light");

        // The album travels in the intent under this extra key; its id is what the favorites
        // store.
        int id = ((Album) album.getIntent().getSerializableExtra("open genre and album detail")).getId();
        favorite(id);

        // Each sort option is checked against the screen's adapter list, By date first and then By
        // name.
        Phone.tap("im_sort");
        Phone.tap("By date");
        assertEquals(Arrays.asList("Paper Boats", "Morning Light"), rows());
        Phone.tap("im_sort");
        Phone.tap("By name");
        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), rows());
    }

    @Test
    public void artistScreenListsPlaysAndFavorites() {
        Activity artist = open("Copper Lane", "Albums", "Artists");
        assertTrue(artist instanceof ArtistInforActivity);
        View albums = artist.findViewById(R.id.layout_container);
        // Scrolls the container up 300px to bring the albums and songs into view.
        Phone.drag(albums, 0, -300);
        List<String> t = Phone.texts();
        assertTrue(t.toString(), t.contains("City Lines") && !t.contains("First Tide"));
        Phone.tap("City Lines");
        assertTrue(Phone.top() instanceof AlbumInforActivity);
        // Returns from the album screen to the artist screen.
        Phone.back();
        Phone.drag(albums, 0, -300);
        t = Phone.texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Night Drive", "Slow River")));
        assertFalse(t.contains("Morning Light"));

        Phone.tap("Slow River");
        assertPlaying("Slow River");
        assertEquals(Arrays.asList("Night Drive", "Slow River"), titles(queue()));

        favorite(((Artist) artist.getIntent().getSerializableExtra("open artist detail")).getId());
        // Another artist's song brings that artist's songs into the queue.
        Phone.back();
        Phone.tap("Blue Harbor");
        Phone.tap("Morning Light");
        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), titles(queue()));
    }

    /**
     * The screen is created and destroyed at once; settle then runs any work left pending. The
     * test passes if nothing throws.
     */
    @Test
    public void artistScreenLeftBeforeItsAlbumsLoad() {
        start();
        Intent intent = new Intent(Phone.app(), ArtistInforActivity.class).putExtra("open artist detail",
                MusicProvider.getListArtistWith(Phone.app(), -1, "get all").get(0));
        Robolectric.buildActivity(ArtistInforActivity.class, intent).setup().pause().stop().destroy();
        Phone.settle();
    }

    @Test
    public void userPlaylistPlaysShufflesReordersSortsFavoritesRenamesAndDeletes() {
        // Stored order Slow River, Night Drive, Morning Light.
        int id = playlist("Mix", "Slow River", "Night Drive", "Morning Light");
        open("Mix", "Playlists");
        assertEquals(Arrays.asList("Slow River", "Night Drive", "Morning Light"), rows());
        assertEquals("3 songs", text(R.id.tv_infor));
        RecyclerView list = Phone.top().findViewById(R.id.rcv_audios);
        // Drags the first row's iv_image handle down by the distance between the tops of rows 0
        // and 2, dropping Slow River on the last slot.
        Phone.drag(list.getChildAt(0).findViewById(R.id.iv_image), 0, list.getChildAt(2).getTop() - list.getChildAt(0).getTop());
        List<String> moved = Arrays.asList("Night Drive", "Morning Light", "Slow River");
        assertEquals(moved, rows());
        assertEquals(moved, members(id));
        Phone.tap("im_sort");
        Phone.tap("By name");
        assertEquals(Arrays.asList("Morning Light", "Night Drive", "Slow River"), rows());
        Phone.tap("Play all");
        assertPlaying("Morning Light");
        // Shuffle starts a song of the list playing, from pause.
        Phone.service.pauseAudio();
        Phone.tap("Shuffle");
        assertTrue(rows().contains(Phone.service.getUseAudio().getTitle()));
        assertTrue(Phone.service.isPlaying());
        favorite(id);
        // Sorted, the screen is out of the stored order; a drag moves the dragged song there too.
        Phone.drag(list.getChildAt(0).findViewById(R.id.iv_image), 0, list.getChildAt(2).getTop() - list.getChildAt(0).getTop());
        assertEquals(Arrays.asList("Night Drive", "Slow River", "Morning Light"), members(id));

        Phone.tap("iv_more");
        Phone.tap("Rename playlist");
        // A blank name is rejected with a toast and the stored name stays.
        type(R.id.edt_playlist_name, "  ");
        Phone.tap("Rename");
        assertEquals("The playlist name must not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Mix", name(id));
        type(R.id.edt_playlist_name, "Trip");
        Phone.tap("Rename");
        assertEquals("Trip", name(id));
        // A successful rename returns to the main screen.
        assertTrue(Phone.top() instanceof MainActivity);
        Phone.tap("Trip");
        Phone.tap("iv_more");
        Phone.tap("Delete playlist");
        Phone.tap("Delete");
        // name returns null when the playlist row no longer exists.
        assertNull(name(id));
        assertTrue(Phone.top() instanceof MainActivity);
        assertFalse(Phone.texts().contains("Trip"));
    }

    @Test
    public void addSongsScreenPicksSelectsAllAndAdds() {
        int id = playlist("Mix", "Night Drive");
        open("Mix", "Playlists");
        Phone.tap("iv_add");
        assertTrue(Phone.top() instanceof AddTracksToPlaylistActivity);
        List<String> t = Phone.texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Morning Light", "Paper Boats", "Slow River")));
        // Songs already in the playlist are not offered.
        assertFalse(t.contains("Night Drive"));
        Phone.tap("Slow River");
        Phone.tap("Morning Light");
        assertEquals("2 selected", text(R.id.tv_number_select));
        Phone.tap("Morning Light");
        assertEquals("1 selected", text(R.id.tv_number_select));
        Phone.tap("Select all");
        assertEquals("3 selected", text(R.id.tv_number_select));
        // A second Select all clears the selection, which hides the selection bar.
        Phone.tap("Select all");
        assertEquals(View.GONE, Phone.top().findViewById(R.id.lo_infor_select).getVisibility());
        Phone.tap("Slow River");
        Phone.tap("Paper Boats");
        Phone.tap("Done");
        List<String> all = Arrays.asList("Night Drive", "Paper Boats", "Slow River");
        // The added songs are stored in list order, not tap order: Paper Boats before Slow River.
        assertEquals(all, members(id));
        assertTrue(Phone.top() instanceof PlaylistInforActivity);
        assertEquals(all, rows());
    }

    @Test
    public void builtInListsAndFolderOpenWithTheirSongsAndPlay() {
        start();
        // Three plays make History and the play counts: Slow River twice, Night Drive once.
        Phone.tap("Slow River");
        Phone.tap("Night Drive");
        Phone.tap("Slow River");
        PlaylistsUtil.addToPlaylist(Phone.app(), track("Paper Boats"), PreferenceUtils.getIdFavorite(), false);
        PlaylistsUtil.addToPlaylist(Phone.app(), track("Slow River"), PreferenceUtils.getIdFavorite(), false);
        Phone.tap("Playlists");
        // Gives the Playlists page time to load and settle before its rows are tapped.
        Phone.advance(1000);
        list("History", "Night Drive", "Slow River");
        list("Last added", "Morning Light", "Night Drive", "Paper Boats", "Slow River");
        list("Favorite songs", "Paper Boats", "Slow River");
        // Swipes the strip left by 200px to bring My top songs into view.
        Phone.drag(Phone.top().findViewById(R.id.rcv_template), -200, 0);
        // Most played first: Slow River twice, Night Drive once.
        Phone.tap("My top songs");
        assertEquals(Arrays.asList("Slow River", "Night Drive"), rows().subList(0, 2));
        Phone.back();
        // Sorted by name, My top songs holds all four songs, played or not.
        list("My top songs", "Morning Light", "Night Drive", "Paper Boats", "Slow River");
        // The tabs are tapped in turn to reach Folders, the way a user would scroll the tab strip.
        for (String tab : new String[]{"Songs", "Albums", "Artists", "Folders"}) {
            Phone.tap(tab);
            Phone.advance(1000);
        }
        // music is the name of the sample folder, stubs/music.
        list("music", "Morning Light", "Night Drive", "Paper Boats", "Slow River");
    }

    @Test
    public void searchShowsMatchesMoreAndCleans() throws Exception {
        // Two copies in folders a and b give 8 songs, each title twice.
        for (String copy : new String[]{"a", "b"}) {
            File folder = dir.newFolder(copy);
            for (File song : new File("stubs/music").listFiles()) {
                Files.copy(song.toPath(), new File(folder, song.getName()).toPath());
            }
        }
        Phone.library(dir.getRoot());
        start();
        Phone.tap("iv_search");
        assertTrue(Phone.top() instanceof SearchActivity);
        type(R.id.edt_search, "o");
        List<String> songs = found(R.id.rcv_songs);
        // The song section shows 4 songs and then its count row "songs (8)" at index 4.
        assertEquals(songs.toString(), Arrays.asList(4, "songs (8)"), Arrays.asList(songs.size() - 1, songs.get(4)));
        assertEquals(Collections.emptyList(), found(R.id.rcv_albums));
        assertEquals(Arrays.asList("Blue Harbor", "Copper Lane", "artist (2)"), found(R.id.rcv_artists));
        RecyclerView list = Phone.top().findViewById(R.id.rcv_songs);
        // Tapping the count row expands the section to all 8 songs and drops the count row.
        list.getChildAt(4).performClick();
        Phone.settle();
        assertEquals(8, found(R.id.rcv_songs).size());
        assertFalse(found(R.id.rcv_songs).contains("songs (8)"));
        Phone.tap("Morning Light");
        assertPlaying("Morning Light");
        // Dragging the song list scrolls the enclosing scrollView.
        Phone.drag(list, 0, -400);
        assertTrue(Phone.top().findViewById(R.id.scrollView).getScrollY() > 0);

        // Clearing empties the query, shows the tv_first_notifi hint and hides the result
        // sections.
        Phone.tap("iv_clean");
        assertEquals("", text(R.id.edt_search));
        assertTrue(Phone.top().findViewById(R.id.tv_first_notifi).isShown());
        assertEquals(Collections.emptyList(), found(R.id.rcv_songs));
        assertEquals(Collections.emptyList(), found(R.id.rcv_artists));
    }

    @Test
    public void searchMatchesTitleOrArtistForSongsAndOnlyTheNameForAlbumsAndArtistsIgnoringCase() {
        start();
        Phone.tap("iv_search");
        // An upper-case query still matches Morning Light; albums do not match it.
        type(R.id.edt_search, "LIGHT");
        assertEquals(Arrays.asList("Morning Light", "songs (1)"), found(R.id.rcv_songs));
        assertEquals(Collections.emptyList(), found(R.id.rcv_albums));
        // Turned, the screen searches the restored text again once its lists have loaded.
        Phone.stack.get(Phone.stack.size() - 1).recreate();
        Phone.settle();
        assertEquals(Arrays.asList("Morning Light", "songs (1)"), found(R.id.rcv_songs));
        // pper matches the artist Copper Lane, so that artist's songs match, but no album name
        // does.
        type(R.id.edt_search, "pper");
        assertEquals(Arrays.asList("Night Drive", "Slow River", "songs (2)"), found(R.id.rcv_songs));
        assertEquals(Collections.emptyList(), found(R.id.rcv_albums));
        assertEquals(Arrays.asList("Copper Lane", "artist (1)"), found(R.id.rcv_artists));
        // Tide matches only the album name First Tide, not any song or artist.
        type(R.id.edt_search, "Tide");
        assertEquals(Collections.emptyList(), found(R.id.rcv_songs));
        assertEquals(Arrays.asList("First Tide", "album (1)"), found(R.id.rcv_albums));
        assertEquals(Collections.emptyList(), found(R.id.rcv_artists));
    }

    @Test
    public void searchAsksForStorageAgainAfterADenial() {
        // Storage is not granted here; both the launch and the search ask, and both are denied.
        Phone.startService();
        Phone.launch();
        Phone.tap("Deny");
        Phone.tap("iv_search");
        Phone.tap("Deny");
        type(R.id.edt_search, "o");
        Phone.tap("iv_clean");
        // Clearing the search after the denials leads to a new storage request.
        assertTrue(Phone.permissionRequest() != null);
        Phone.grantStorage();
        type(R.id.edt_search, "LIGHT");
        assertEquals(Arrays.asList("Morning Light", "songs (1)"), found(R.id.rcv_songs));
    }

    // --- helpers

    /** What a search section shows, top to bottom: names, then its "label (n)" row; nothing when hidden. */
    private static List<String> found(int listId) {
        RecyclerView list = Phone.top().findViewById(listId);
        List<String> out = new ArrayList<>();
        // A hidden section counts as empty, whatever its adapter still holds.
        for (Object item : list.isShown() ? ((SearchAdapter) list.getAdapter()).getList() : Collections.emptyList()) {
            // Items are mapped by type; a plain String is the section's count row.
            out.add(item instanceof Tracks ? ((Tracks) item).getTitle() : item instanceof Album ? ((Album) item).getAlbumName()
                    : item instanceof Artist ? ((Artist) item).getName() : (String) item);
        }
        return out;
    }

    /** Opens the list from the screen on top: it counts and holds the songs (sorted by name here) and plays the first. */
    private static void list(String row, String... byName) {
        Phone.tap(row);
        assertTrue(row, Phone.top() instanceof PlaylistInforActivity);
        // The screen's count reads "n songs", e.g. "3 songs".
        assertEquals(row, byName.length + " songs", text(R.id.tv_infor));
        Phone.tap("im_sort");
        Phone.tap("By name");
        assertEquals(row, Arrays.asList(byName), rows());
        Phone.tap("Play all");
        assertPlaying(byName[0]);
        Phone.back();
    }

    /** Taps the home tabs in turn (the strip scrolls on), letting the pager settle, then taps the row. */
    private Activity open(String row, String... tabs) {
        start();
        for (String tab : tabs) {
            Phone.tap(tab);
            Phone.advance(1000);
        }
        Phone.tap(row);
        return Phone.top();
    }

    /** Favorite on, then off, through iv_favorite: the stored favorites and the icon follow. */
    private static void favorite(int id) {
        Phone.tap("iv_favorite");
        // Each tap is checked against the stored favorites and the icon resource.
        assertTrue(Toolbox.checkIsFavorite(RealmController.getListFavorite(), id));
        assertEquals(R.drawable.ic_favorite_red, icon(R.id.iv_favorite));
        Phone.tap("iv_favorite");
        assertFalse(Toolbox.checkIsFavorite(RealmController.getListFavorite(), id));
        assertEquals(R.drawable.ic_favorite_border_back, icon(R.id.iv_favorite));
    }

    /** A user playlist made as the app makes one, holding the songs in this order. */
    private static int playlist(String name, String... titles) {
        // Made through PlaylistsUtil, so the playlist is in MediaStore as the app would make it.
        int id = PlaylistsUtil.createPlaylist(Phone.app(), name);
        for (String title : titles) {
            PlaylistsUtil.addToPlaylist(Phone.app(), track(title), id, false);
        }
        return id;
    }

    private static Tracks track(String title) {
        Cursor c = Phone.app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                "title=?", new String[]{title}, null);
        c.moveToFirst();
        // Only the id is filled in; that is all addToPlaylist is given here.
        Tracks track = new Tracks();
        track.setId(c.getInt(0));
        c.close();
        return track;
    }

    /** The playlist's song titles in the media library's play order. */
    private static List<String> members(int id) {
        List<String> out = new ArrayList<>();
        // Ordered by PLAY_ORDER, so a reorder shows up here.
        Cursor c = Phone.app().getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", id),
                new String[]{"title"}, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
        return out;
    }

    private static String name(int id) {
        Cursor c = Phone.app().getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"name"},
                "_id=?", new String[]{String.valueOf(id)}, null);
        // null when no playlist has this id.
        String name = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return name;
    }

    /** The song titles the album or playlist screen's list shows, top to bottom. */
    @SuppressWarnings("unchecked")
    private static List<String> rows() {
        RecyclerView list = Phone.top().findViewById(R.id.rcv_audios);
        // Reads the adapter's whole list, so rows off screen are included.
        return titles(((BaseRecyclerAdapter<Tracks, ?>) list.getAdapter()).getList());
    }

    private static void type(int id, String text) {
        ((EditText) Phone.root(Phone.window()).findViewById(id)).setText(text);
        Phone.settle();
    }

    private static int icon(int id) {
        // Robolectric's shadow reports the resource the drawable was made from, so the icon is
        // compared by resource id.
        return shadowOf(((ImageView) Phone.top().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(int id) {
        return ((TextView) Phone.top().findViewById(id)).getText().toString();
    }

    private static void assertPlaying(String title) {
        assertEquals(title, Phone.service.getUseAudio().getTitle());
        assertTrue(Phone.service.isPlaying());
    }

    private static List<Tracks> queue() {
        // The queue as stored in Realm, not as any screen shows it.
        return Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm());
    }

    private static List<String> titles(List<Tracks> tracks) {
        List<String> out = new ArrayList<>();
        for (Tracks track : tracks) {
            out.add(track.getTitle());
        }
        return out;
    }

    /** The media library sees the song as added last. */
    private static void newest(String title) {
        ContentValues values = new ContentValues();
        // DATE_ADDED is in seconds; one hour after now puts the song after every scanned one.
        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + 3600);
        Phone.app().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                MediaStore.Audio.Media.TITLE + "=?", new String[]{title});
    }
}
