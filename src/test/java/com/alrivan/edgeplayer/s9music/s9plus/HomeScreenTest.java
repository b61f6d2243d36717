/*
 * Robolectric tests of the home screen's Songs, Albums, Artists and Folders tabs, plus the static
 * helpers that HomeListsTest imports. Tests change the stub library's rows through the content
 * resolver (set, update, column) or point Phone at a temp folder of copied mp3s, and only then
 * call start() so the lists load that state. Screen state is read back with shown, which filters
 * Phone.texts() to the given names in screen order, while tab and sort drive the UI by tapping
 * visible text. The expected orders follow from the four stub songs: Blue Harbor's ML and PB on
 * album First Tide, and Copper Lane's ND and SR on City Lines.
 */
package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrivan.edgeplayer.s9music.s9plus.adapter.BaseRecyclerAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor.PlaylistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.Phone;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeScreenTest extends AppTest {
    /**
     * Titles of the four stub songs, used both as tap targets and as the names shown looks for.
     */
    static final String ML = "Morning Light", ND = "Night Drive", PB = "Paper Boats", SR = "Slow River";
    static final String[] SONGS = {ML, ND, PB, SR};

    /**
     * Gives foldersGroupSortAndOpen a fresh root for each test, removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Expects six tabs, Songs selected on launch, and the four stub songs in rcv_songs.
     */
    @Test
    public void opensOnSongsAmongSixTabs() {
        Activity main = start();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Songs", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        RecyclerView songs = main.findViewById(R.id.rcv_songs);
        assertEquals(4, songs.getAdapter().getItemCount());
    }

    /**
     * Dates 100 to 400 run opposite to the name order, so By date gives SR, ND, PB, ML; By artist
     * groups Blue Harbor's ML and PB ahead of Copper Lane's ND and SR.
     */
    @Test
    public void songsSortPlayAndMarkThePlayingRow() {
        set(SR, "date_added", 100);
        set(ND, "date_added", 200);
        set(PB, "date_added", 300);
        set(ML, "date_added", 400);
        Activity main = start();
        assertEquals(asList(ML, ND, PB, SR), shown(SONGS));
        sort("im_sort", "By artist");
        assertEquals(asList(ML, PB, ND, SR), shown(SONGS));
        sort("im_sort", "By date");
        assertEquals(asList(SR, ND, PB, ML), shown(SONGS));
        sort("im_sort", "By name");
        assertEquals(asList(ML, ND, PB, SR), shown(SONGS));

        // After the tap, playback is expected to run, with the title in the mini player and the
        // equalizer shown on the playing row only.
        Phone.tap(PB);
        assertTrue(Phone.service.isPlaying());
        assertEquals(PB, Phone.service.getUseAudio().getTitle());
        assertEquals(PB, ((TextView) main.findViewById(R.id.tv_audio_name)).getText().toString());
        assertEquals(View.VISIBLE, row(main, PB).findViewById(R.id.equalizer).getVisibility());
        assertEquals(View.GONE, row(main, ML).findViewById(R.id.equalizer).getVisibility());

        // Sorted by date, Play all is expected to start from SR, the earliest song. Playback is
        // paused before Shuffle, so isPlaying afterwards shows that Shuffle restarted it.
        sort("im_sort", "By date");
        Phone.tap("Play all");
        assertEquals(SR, Phone.service.getUseAudio().getTitle());
        Phone.service.pauseAudio();
        Phone.tap("Shuffle");
        assertTrue(Phone.service.isPlaying());
    }

    /**
     * Durations are in milliseconds: 10000 is dropped and 10001 kept, so only songs longer than
     * ten seconds count. The album screen applies the same cut, leaving First Tide with only PB.
     */
    @Test
    public void songsOfTenSecondsOrLessAreLeftOut() {
        set(ML, "duration", 10000);
        set(ND, "duration", 10001);
        start();
        assertEquals(asList(ND, PB, SR), shown(SONGS));
        tab("Albums");
        Phone.tap("First Tide");
        assertEquals(asList(PB), shown(SONGS));
    }

    @Test
    public void albumsSortAndOpen() {
        start();
        tab("Albums");
        String[] albums = {"City Lines", "First Tide"};
        assertEquals(asList(albums), shown(albums));
        sort("im_sort", "By artist");
        assertEquals(asList("First Tide", "City Lines"), shown(albums));
        sort("im_sort", "By album name");
        assertEquals(asList(albums), shown(albums));
        sort("im_sort", "By year");
        assertEquals(asList("First Tide", "City Lines"), shown(albums));
        // City Lines is expected to list only its two songs, ND and SR.
        Phone.tap("City Lines");
        assertEquals(AlbumInforActivity.class, Phone.top().getClass());
        assertEquals(asList(ND, SR), shown(SONGS));
    }

    @Test
    public void artistsSortAndOpen() {
        // Copies artist, artist_id, album and album_id from ND onto ML, so ML joins Copper Lane
        // and Blue Harbor keeps only PB; sorted by song count, Copper Lane (3) then leads Blue
        // Harbor (1).
        ContentValues moved = new ContentValues();
        for (String column : new String[]{"artist", "artist_id", "album", "album_id"}) {
            moved.put(column, column(ND, column));
        }
        update(ML, moved);
        start();
        tab("Albums", "Artists");
        String[] artists = {"Blue Harbor", "Copper Lane"};
        assertEquals(asList(artists), shown(artists));
        sort("im_sort", "By number of songs");
        assertEquals(asList("Copper Lane", "Blue Harbor"), shown(artists));
        sort("im_sort", "By name");
        assertEquals(asList(artists), shown(artists));
        Phone.tap("Blue Harbor");
        assertEquals(ArtistInforActivity.class, Phone.top().getClass());
        List<String> songs = new ArrayList<>();
        // The artist screen's songs are read from its adapter rather than through shown.
        for (Object track : ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) Phone.top().findViewById(R.id.rcv_audios_artist)).getAdapter()).getList()) {
            songs.add(((Tracks) track).getTitle());
        }
        assertEquals(asList(PB), songs);
    }

    @Test
    public void foldersGroupSortAndOpen() throws Exception {
        // zeta holds ML and PB, alpha holds ND and SR. zeta's modified time is the older one, and
        // the default order and By date both put zeta before alpha.
        File zeta = folder("zeta", "morning_light", "paper_boats");
        File alpha = folder("alpha", "night_drive", "slow_river");
        zeta.setLastModified(1000000000000L);
        alpha.setLastModified(1100000000000L);
        // Points the library at the temp root, so the folders come from these copies.
        Phone.library(tmp.getRoot());
        start();
        tab("Albums", "Artists", "Folders");
        String[] folders = {"alpha", "zeta"};
        assertEquals(asList("zeta", "alpha"), shown(folders));
        // The Folders tab's sort button is iv_sort, where the other tabs use im_sort.
        sort("iv_sort", "By name");
        assertEquals(asList(folders), shown(folders));
        sort("iv_sort", "By date");
        assertEquals(asList("zeta", "alpha"), shown(folders));
        Phone.tap("alpha");
        assertEquals(PlaylistInforActivity.class, Phone.top().getClass());
        assertEquals(asList(ND, SR), shown(SONGS));
    }

    @Test
    public void listsLoadOnlyOnceStorageIsGranted() {
        // Starts the service and launches directly rather than through start(), with storage not
        // yet granted. The lists and the Realm queue stay empty until grantStorage, then fill with
        // four songs, two albums and a queue of four.
        Phone.startService();
        Activity main = Phone.launch();
        RecyclerView songs = main.findViewById(R.id.rcv_songs);
        RecyclerView albums = main.findViewById(R.id.rcv_albums);
        assertEquals(0, songs.getAdapter().getItemCount());
        assertEquals(0, albums.getAdapter().getItemCount());
        assertEquals(0, Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm()).size());
        Phone.grantStorage();
        assertEquals(asList(ML, ND, PB, SR), shown(SONGS));
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals(4, Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm()).size());
    }

    /**
     * Back first collapses the expanded sheet without finishing, and the next back shows the exit
     * toast. A press 2100 ms later does not exit, but one 1500 ms after it does, so the exit
     * window lies between 1500 and 2100 ms.
     */
    @Test
    public void backClosesTheSheetThenTwoQuickPressesLeave() {
        Activity main = start();
        Phone.tap(PB);
        Phone.tap("lo_player");
        Phone.advance(1000);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        Phone.back();
        Phone.advance(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(main.isFinishing());
        Phone.back();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        Phone.advance(2100);
        Phone.back();
        assertFalse(main.isFinishing());
        Phone.advance(1500);
        Phone.back();
        assertTrue(main.isFinishing());
    }

    /** Taps the tab titles in turn, letting each page scroll in. */
    static void tab(String... titles) {
        for (String title : titles) {
            Phone.tap(title);
            Phone.advance(1000);
        }
    }

    /**
     * Opens the sort menu by the button's id and taps the menu item by its text.
     */
    static void sort(String button, String item) {
        Phone.tap(button);
        Phone.tap(item);
    }

    /** Those of the names shown on screen, in screen order. */
    static List<String> shown(String... names) {
        // Texts not in names are dropped; a name shown twice appears twice in the result.
        List<String> out = new ArrayList<>();
        for (String text : Phone.texts()) {
            if (Arrays.asList(names).contains(text)) {
                out.add(text);
            }
        }
        return out;
    }

    /**
     * Writes one numeric column to every stub row with the given title.
     */
    static void set(String title, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        update(title, values);
    }

    static void update(String title, ContentValues values) {
        // Rows are matched by exact title through the resolver, against MediaStore's external
        // audio URI.
        Phone.app().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, "title=?", new String[]{title});
    }

    /**
     * Reads one column of the first row with that title as a string; try-with-resources closes the
     * cursor.
     */
    private static String column(String title, String column) {
        try (Cursor c = Phone.app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{column}, "title=?", new String[]{title}, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Searches only the rows currently laid out and throws AssertionError when none has the title.
     */
    private static View row(Activity main, String title) {
        RecyclerView list = main.findViewById(R.id.rcv_songs);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_song_name);
            if (name.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Copies the named mp3s from stubs/music into a new folder under tmp; newFolder throws if that
     * name already exists.
     */
    private File folder(String name, String... songs) throws Exception {
        File dir = tmp.newFolder(name);
        for (String song : songs) {
            Files.copy(new File("stubs/music", song + ".mp3").toPath(), new File(dir, song + ".mp3").toPath());
        }
        return dir;
    }
}
