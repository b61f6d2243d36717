/*
 * Robolectric tests of the home screen's Playlists and Favorites tabs, which drive the app through
 * Phone and read back what the rows show. Each test seeds its data first (song columns via set,
 * user playlists via playlist, favorites via Toolbox) and only then calls start(), so the screens
 * load that state. Helpers shared with HomeScreenTest (tab, sort, shown, set and the song titles)
 * come in as static imports. The Library provider records every cursor it returns in a static
 * list, so one test can check that all of MusicProvider's queries close their cursors.
 */
package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrivan.edgeplayer.s9music.s9plus.adapter.BaseRecyclerAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor.PlaylistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import device.MediaLibraryProvider;
import device.Phone;

import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.ML;
import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.ND;
import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.PB;
import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.SONGS;
import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.set;
import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.shown;
import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.sort;
import static com.alrivan.edgeplayer.s9music.s9plus.HomeScreenTest.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** On a phone of common height, 640dp, so the lists' rows all show. */
@Config(qualifiers = "h640dp")
public class HomeListsTest extends AppTest {
    /**
     * The Favorites tab's empty-state text, checked both for presence and for absence once
     * favorites exist.
     */
    private static final String NONE = "No favorites yet";

    @Test
    public void playlistsCountListCreateAndSort() {
        // Zed gets two songs, matching the "2 songs" count checked below.
        playlist("Zed", ND, PB);
        start();
        // Three plays of two distinct songs come before the expected History 2 and My top songs 2
        // counts.
        Phone.tap(PB);
        Phone.tap(ML);
        Phone.tap(PB);
        // Opens the player sheet and waits a second for it to expand before tapping its heart,
        // making Paper Boats the single song behind Favorite songs 1.
        Phone.tap("lo_player");
        Phone.advance(1000);
        Phone.tap("iv_favorite_media");
        Phone.back();
        tab("Playlists");
        // With no date_added changed, all four songs count as last added.
        assertEquals(asList("Last added 4", "Favorite songs 1", "History 2", "My top songs 2"), templates());
        assertEquals(asList("Zed"), shown("Zed"));
        assertEquals("2 songs", count("Zed"));

        // Create is tried first with an empty name and then with a duplicate, each refused with a
        // toast, before a fresh name succeeds.
        Phone.tap("New playlist");
        Phone.tap("Create");
        assertEquals("The playlist name must not be empty", ShadowToast.getTextOfLatestToast());
        name("Zed");
        Phone.tap("Create");
        assertEquals("Playlist Zed already exists", ShadowToast.getTextOfLatestToast());
        name("Alpha");
        Phone.tap("Create");
        assertTrue(PlaylistsUtil.doesPlaylistExist(Phone.app(), "Alpha"));
        // By name puts Alpha before Zed; by number of songs, Zed (2) leads the empty Alpha, and
        // switching back restores the name order.
        String[] names = {"Alpha", "Zed"};
        assertEquals(asList(names), shown(names));
        sort("im_sort", "By number of songs");
        assertEquals(asList("Zed", "Alpha"), shown(names));
        sort("im_sort", "By name");
        assertEquals(asList(names), shown(names));
    }

    /**
     * Dates are set in seconds to 20000000, 15000001, 10000001 and 1. The gap from ML to PB is
     * 4999999 and the gap from PB to ND is 5000000, so the list is expected to stop after PB with
     * two songs.
     */
    @Test
    public void lastAddedStopsAtAGapOfFiveMillionSeconds() {
        set(ML, "date_added", 20000000);
        set(PB, "date_added", 15000001);
        set(ND, "date_added", 10000001);
        set(HomeScreenTest.SR, "date_added", 1);
        start();
        tab("Playlists");
        assertEquals("Last added 2", templates().get(0));
        Phone.tap("Last added");
        assertEquals(asList(ML, PB), shown(SONGS));
        // The opened screen's tv_infor is expected to repeat the count from the strip.
        assertEquals("2 songs", ((TextView) Phone.top().findViewById(R.id.tv_infor)).getText().toString());
    }

    @Test
    public void favoritesListAndOpen() {
        // A favorite is keyed by its id alone: the playlist's id (3) differs from the album's (1) and the artist's (2).
        playlist("X");
        playlist("Y");
        playlist("Road", ND);
        // A folder favorite is written straight to Realm; its title "music" is what the tab shows,
        // and tapping it is expected to open PlaylistInforActivity listing every song.
        Toolbox.insertAndUpdateFavorite(RealmController.getListFavorite(), new Favorite(-4444, "folder", "music", "", null));
        start();
        tab("Albums");
        favorite("First Tide");
        tab("Artists");
        favorite("Copper Lane");
        tab("Songs", "Playlists");
        favorite("Road");
        tab("Favorites");
        String[] all = {"music", "First Tide", "Copper Lane", "Road"};
        assertEquals(asList(all), shown(all));
        assertFalse(Phone.texts().contains(NONE));
        Class<?>[] screens = {PlaylistInforActivity.class, AlbumInforActivity.class, ArtistInforActivity.class, PlaylistInforActivity.class};
        // screens[i] pairs with all[i]; only the folder (i 0) and Road (i 3) have their song lists
        // checked.
        for (int i = 0; i < all.length; i++) {
            Phone.tap(all[i]);
            assertEquals(screens[i], Phone.top().getClass());
            if (i == 0) {
                assertEquals(asList(SONGS), shown(SONGS));
            } else if (i == 3) {
                assertEquals(asList(ND), shown(SONGS));
            }
            Phone.back();
        }
    }

    /** The phone's media library, keeping each cursor it hands out. */
    public static class Library extends MediaLibraryProvider {
        /**
         * Static so the test can read it after Robolectric builds the provider; it survives across
         * tests, so a test must clear it before use.
         */
        static final List<Cursor> served = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each cursor is recorded before it is returned, so the test sees it whether or not
            // the caller closes it.
            Cursor cursor = super.query(uri, projection, selection, args, sort);
            served.add(cursor);
            return cursor;
        }
    }

    @Test
    public void listsCloseTheCursorsTheyRead() {
        // Registers Library under the "media" authority and scans the stub mp3s, so
        // MusicProvider's queries pass through the recording provider.
        Robolectric.setupContentProvider(Library.class, "media").scan(new File("stubs/music"));
        playlist("Zed");
        // Cleared after setup so cursors from the scan and from playlist() are not counted; only
        // the five MusicProvider calls below are.
        Library.served.clear();
        List<Tracks> songs = MusicProvider.getAllListSong(Phone.app(), "sort name");
        MusicProvider.getListSongWiths(Phone.app(), songs.get(0).getIdAlbum(), "album", null);
        MusicProvider.getListAlbumWith(Phone.app(), 0, "all");
        MusicProvider.getListArtistWith(Phone.app(), 0, "all");
        MusicProvider.getPlayList(Phone.app(), "all");
        // Keeps the check from passing vacuously: with no recorded cursor, the loop below would
        // assert nothing.
        assertFalse(Library.served.isEmpty());
        for (Cursor cursor : Library.served) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * Expects the empty text before any favorite exists, and the Favorite songs row in its place
     * once one song is favored.
     */
    @Test
    public void favoritesSayWhenThereAreNone() {
        start();
        tab("Playlists", "Favorites");
        assertTrue(Phone.texts().contains(NONE));
        tab("Songs");
        Phone.tap(PB);
        Phone.tap("lo_player");
        Phone.advance(1000);
        Phone.tap("iv_favorite_media");
        Phone.back();
        tab("Playlists", "Favorites");
        // NONE is passed to shown as well, so its absence is checked in the same list comparison.
        assertEquals(asList("Favorite songs"), shown("Favorite songs", NONE));
    }

    /** The screen is made anew, as on turning the phone, while the tabs reload after a song became a favorite. */
    @Test
    public void turningThePhoneWhileTheTabsReload() {
        start();
        Phone.tap(PB);
        Phone.tap("lo_player");
        Phone.advance(1000);
        // The heart is tapped with false as the second argument, and the bottom activity of
        // Phone.stack is recreated before settle. The favorite is still expected to show once
        // everything settles.
        Phone.tap("iv_favorite_media", false);
        Phone.stack.get(0).recreate();
        Phone.settle();
        tab("Playlists", "Favorites");
        assertEquals(asList("Favorite songs"), shown("Favorite songs"));
    }

    /** Opens the item and taps its heart, then goes back. */
    private static void favorite(String item) {
        Phone.tap(item);
        Phone.tap("iv_favorite");
        Phone.back();
    }

    /**
     * Creates a user playlist and adds the songs whose titles are in songs, in the name-sorted
     * order getAllListSong returns. Titles that match no track are skipped, and with no songs the
     * playlist stays empty.
     */
    private static void playlist(String name, String... songs) {
        int id = PlaylistsUtil.createPlaylist(Phone.app(), name);
        for (Tracks track : MusicProvider.getAllListSong(Phone.app(), "sort name")) {
            if (asList(songs).contains(track.getTitle())) {
                PlaylistsUtil.addToPlaylist(Phone.app(), track, id, false);
            }
        }
    }

    /** The song count a user playlist's row shows. */
    private static String count(String name) {
        // Only rows currently laid out are searched, which is why the class runs at 640dp height;
        // returns null when no row has the name.
        RecyclerView list = Phone.top().findViewById(R.id.rcv_play_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_playlist_name);
            if (title != null && title.getText().toString().equals(name)) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_num_of_song)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Types into the name field of the dialog that Phone.window() returns, so that dialog must
     * already be open.
     */
    private static void name(String text) {
        ((EditText) ((Dialog) Phone.window()).findViewById(R.id.edt_playlist_name)).setText(text);
    }

    /** The built-in playlists with their song counts, as the row strip holds them. */
    private static List<String> templates() {
        // Reads the adapter's list rather than the views, so off-screen rows are included; each
        // entry is the name, a space and the count, such as "History 2".
        RecyclerView strip = Phone.top().findViewById(R.id.rcv_template);
        List<String> out = new ArrayList<>();
        for (Object p : ((BaseRecyclerAdapter<?, ?>) strip.getAdapter()).getList()) {
            out.add(((Playlist) p).getName() + " " + ((Playlist) p).getNumOfSong());
        }
        return out;
    }
}
