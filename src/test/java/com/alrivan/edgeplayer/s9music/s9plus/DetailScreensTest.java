package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivan.edgeplayer.s9music.s9plus.adapter.PlaylistDetailAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.activity.MainActivity;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.AddTracksToPlaylist.AddTracksToPlaylistActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor.PlaylistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailScreensTest extends AppTest {

    @Test
    public void albumScreenListsPlaysFavouritesAndSorts() {
        newest("Morning Light");
        Activity album = open("First Tide", "Albums");
        assertTrue(album instanceof AlbumInforActivity);
        List<String> t = Phone.texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Morning Light", "Paper Boats")));
        assertFalse(t.contains("Night Drive"));
        assertEquals("2017 | 0:25", text(R.id.tv_sum_duration));

        Phone.tap("Paper Boats");
        assertPlaying("Paper Boats");
        assertEquals(Arrays.asList("Morning Light", "Paper Boats"), titles(queue()));
        Phone.tap("Play all");
        assertPlaying("Morning Light");

        int id = ((Album) album.getIntent().getSerializableExtra("open genre and album detail")).getId();
        favourite(id);

        Phone.tap("im_sort");
        Phone.tap("By date");
        assertOrder("Paper Boats", "Morning Light");
        Phone.tap("im_sort");
        Phone.tap("By name");
        assertOrder("Morning Light", "Paper Boats");
    }

    @Test
    public void artistScreenListsPlaysAndFavourites() {
        Activity artist = open("Copper Lane", "Albums", "Artists");
        assertTrue(artist instanceof ArtistInforActivity);
        View albums = artist.findViewById(R.id.layout_container);
        drag(albums, -300);
        List<String> t = Phone.texts();
        assertTrue(t.toString(), t.contains("City Lines") && !t.contains("First Tide"));
        Phone.tap("City Lines");
        assertTrue(Phone.top() instanceof AlbumInforActivity);
        Phone.back();
        drag(albums, -300);
        t = Phone.texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Night Drive", "Slow River")));
        assertFalse(t.contains("Morning Light"));

        Phone.tap("Slow River");
        assertPlaying("Slow River");
        assertEquals(Arrays.asList("Night Drive", "Slow River"), titles(queue()));

        favourite(((Artist) artist.getIntent().getSerializableExtra("open artist detail")).getId());
    }

    @Test
    public void userPlaylistPlaysShufflesReordersSortsFavouritesRenamesAndDeletes() {
        int id = playlist("Mix", "Slow River", "Night Drive", "Morning Light");
        open("Mix", "Playlists");
        assertEquals(Arrays.asList("Slow River", "Night Drive", "Morning Light"), rows());
        assertEquals("3 songs", text(R.id.tv_infor));
        RecyclerView list = Phone.top().findViewById(R.id.rcv_audios);
        drag(list.getChildAt(0).findViewById(R.id.iv_image), list.getChildAt(2).getTop() - list.getChildAt(0).getTop());
        List<String> moved = Arrays.asList("Night Drive", "Morning Light", "Slow River");
        assertEquals(moved, rows());
        assertEquals(moved, members(id));
        Phone.tap("im_sort");
        Phone.tap("By name");
        assertEquals(Arrays.asList("Morning Light", "Night Drive", "Slow River"), rows());
        Phone.tap("Play all");
        assertPlaying("Morning Light");
        Phone.tap("Shuffle");
        assertTrue(rows().contains(Phone.service.getUseAudio().getTitle()));
        assertTrue(Phone.service.isPlaying());
        favourite(id);

        Phone.tap("iv_more");
        Phone.tap("Rename playlist");
        type(R.id.edt_playlist_name, "  ");
        Phone.tap("Rename");
        assertEquals("The playlist name must not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Mix", name(id));
        type(R.id.edt_playlist_name, "Trip");
        Phone.tap("Rename");
        assertEquals("Trip", name(id));
        assertTrue(Phone.top() instanceof MainActivity);
        Phone.tap("Trip");
        Phone.tap("iv_more");
        Phone.tap("Delete playlist");
        Phone.tap("Delete");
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
        assertFalse(t.contains("Night Drive"));
        Phone.tap("Slow River");
        Phone.tap("Morning Light");
        assertEquals("2 selected", text(R.id.tv_number_select));
        Phone.tap("Morning Light");
        assertEquals("1 selected", text(R.id.tv_number_select));
        Phone.tap("Select all");
        assertEquals("3 selected", text(R.id.tv_number_select));
        Phone.tap("Select all");
        assertEquals(View.GONE, Phone.top().findViewById(R.id.lo_infor_select).getVisibility());
        Phone.tap("Slow River");
        Phone.tap("Paper Boats");
        Phone.tap("Done");
        List<String> all = Arrays.asList("Night Drive", "Paper Boats", "Slow River");
        assertEquals(all, members(id));
        assertTrue(Phone.top() instanceof PlaylistInforActivity);
        assertEquals(all, rows());
    }

    @Test
    public void builtInListsAndFolderOpenWithTheirSongsAndPlay() {
        start();
        Phone.tap("Slow River");
        Phone.tap("Night Drive");
        Phone.tap("Slow River");
        PlaylistsUtil.addToPlaylist(Phone.app(), track("Paper Boats"), PreferenceUtils.getIdFavorite(), false);
        PlaylistsUtil.addToPlaylist(Phone.app(), track("Morning Light"), PreferenceUtils.getIdFavorite(), false);
        Phone.tap("Playlists");
        Phone.advance(1000);
        list("History", "Night Drive", "Slow River");
        System.out.println("DBG " + Phone.texts());
        list("My top songs", "Night Drive", "Slow River");
        list("Favorite songs", "Morning Light", "Paper Boats");
        list("Last added", "Morning Light", "Night Drive", "Paper Boats", "Slow River");
        for (String tab : new String[]{"Songs", "Albums", "Artists", "Folders"}) {
            Phone.tap(tab);
            Phone.advance(1000);
        }
        list("music", "Morning Light", "Night Drive", "Paper Boats", "Slow River");
    }

    // --- helpers

    /** Opens the list from the screen on top: it counts and holds the songs (sorted by name here) and plays the first. */
    private static void list(String row, String... byName) {
        Phone.tap(row);
        assertTrue(row, Phone.top() instanceof PlaylistInforActivity);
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

    /** Favourite on, then off, through iv_favorite: the stored favourites and the icon follow. */
    private static void favourite(int id) {
        Phone.tap("iv_favorite");
        assertTrue(Toolbox.checkIsFavorite(RealmController.getListFavorite(), id));
        assertEquals(R.drawable.ic_favorite_red, icon(R.id.iv_favorite));
        Phone.tap("iv_favorite");
        assertFalse(Toolbox.checkIsFavorite(RealmController.getListFavorite(), id));
        assertEquals(R.drawable.ic_favorite_border_back, icon(R.id.iv_favorite));
    }

    /** A finger put on the middle of the view's shown part, slid by dy pixels in ten steps and lifted. */
    private static void drag(View v, float dy) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, x, y + dy * Math.min(i, 10) / 10, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        Phone.settle();
    }

    private static void dump(View v, String ind) {
        int[] at = new int[2]; v.getLocationInWindow(at);
        android.graphics.Rect r = new android.graphics.Rect();
        System.out.println("DBG" + ind + v.getClass().getSimpleName() + " " + Phone.idName(v) + " " + at[1] + "+" + v.getHeight() + " vis=" + v.getVisibility() + " gv=" + v.getGlobalVisibleRect(r) + r + (v instanceof TextView ? ((TextView) v).getText() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    /** A user playlist made as the app makes one, holding the songs in this order. */
    private static int playlist(String name, String... titles) {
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
        Tracks track = new Tracks();
        track.setId(c.getInt(0));
        c.close();
        return track;
    }

    /** The playlist's song titles in the media library's play order. */
    private static List<String> members(int id) {
        List<String> out = new ArrayList<>();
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
        String name = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return name;
    }

    /** The song titles the playlist screen's list shows, top to bottom. */
    private static List<String> rows() {
        RecyclerView list = Phone.top().findViewById(R.id.rcv_audios);
        return titles(((PlaylistDetailAdapter) list.getAdapter()).getList());
    }

    private static void type(int id, String text) {
        ((EditText) Phone.root(Phone.window()).findViewById(id)).setText(text);
        Phone.settle();
    }

    private static int icon(int id) {
        return shadowOf(((ImageView) Phone.top().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(int id) {
        return ((TextView) Phone.top().findViewById(id)).getText().toString();
    }

    private static void assertPlaying(String title) {
        assertEquals(title, Phone.service.getUseAudio().getTitle());
        assertTrue(Phone.service.isPlaying());
    }

    private static void assertOrder(String first, String second) {
        List<String> t = Phone.texts();
        assertTrue(t.toString(), t.indexOf(first) >= 0 && t.indexOf(first) < t.indexOf(second));
    }

    private static List<Tracks> queue() {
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
        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + 3600);
        Phone.app().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                MediaStore.Audio.Media.TITLE + "=?", new String[]{title});
    }
}
