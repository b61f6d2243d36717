/*
 * Robolectric tests for the full player sheet and the screens it opens: play, pause, skip and
 * seek, the time labels, repeat, shuffle and favorite toggles, the more menu, queue editing,
 * lyrics, add-to-list, details, ringtone settings and share. Most tests begin with play(), which
 * starts the app, plays a song from the Songs tab and opens the sheet. Assertions then read the
 * top activity's views, the service's state, the queue stored in Realm, or MediaStore playlist
 * rows. The queue-row helpers search only the visible children of rcv_play_list_queue, because the
 * Songs tab behind the sheet shows the same titles.
 */
package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.addTo.AddToListActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import device.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full player sheet, on a phone tall enough to show all its controls. */
@Config(qualifiers = "w411dp-h891dp")
public class PlayerSheetTest extends AppTest {
    /**
     * The lyrics text expected on screen for Morning Light; the lyrics test also checks that Night
     * Drive does not show it.
     */
    private static final String LYRICS = "Morning light on the water,\na boat goes out to sea.\n"
            + "Hold on to the harbor,\nit waits for you and me.";

    @Test
    public void controlsPlayPauseSkipAndSeek() {
        play("Morning Light");
        // The same button toggles: the first tap pauses and the second resumes.
        Phone.tap("ic_play_circle");
        assertFalse(Phone.service.isPlaying());
        Phone.tap("ic_play_circle");
        assertTrue(Phone.service.isPlaying());
        // In name order, next from Morning Light is Night Drive.
        Phone.tap("iv_next");
        assertEquals("Night Drive", shown());
        Phone.tap("iv_previous");
        assertEquals("Morning Light", shown());
        assertEquals("Morning Light", Phone.service.getUseAudio().getTitle());

        // A finger put on the middle of the bar and lifted.
        Phone.drag(Phone.top().findViewById(R.id.sb_timeline), 0, 0);
        // The second element of getDuration() is taken as the position here: the middle of a song
        // of about 12 s gives about 6100 ms, with 200 ms slack.
        assertEquals(6100, Phone.service.getDuration()[1], 200);
        Phone.advance(1000);
        // The sheet reads the position once a second.
        String time = ((TextView) Phone.top().findViewById(R.id.tv_current_time)).getText().toString();
        // Either second passes, because the once-a-second read may fall before or after the
        // position crosses into second 7.
        assertTrue(time, time.equals("00:06") || time.equals("00:07"));
        assertEquals("00:12", ((TextView) Phone.top().findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void timesReadTheSameInAZoneHalfAnHourOff() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            play("Morning Light");
            Phone.advance(1000);
            assertTrue(((TextView) Phone.top().findViewById(R.id.tv_current_time)).getText().toString().startsWith("00:0"));
            assertEquals("00:12", ((TextView) Phone.top().findViewById(R.id.tv_duration)).getText().toString());
        } finally {
            // Restored in finally so later tests in the same JVM keep their own zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aClosedScreensSheetStopsFollowingTheSong() {
        play("Morning Light");
        Phone.tap("iv_add");
        // The time label of the screen opened by iv_add; after back closes that screen, 3 s of
        // playback must leave the label's text unchanged.
        TextView time = Phone.top().findViewById(R.id.tv_current_time);
        Phone.back();
        String left = time.getText().toString();
        Phone.advance(3000);
        assertEquals(left, time.getText().toString());
    }

    @Test
    public void repeatCyclesShuffleTogglesFavoriteTogglesTheFavoritesPlaylist() {
        play("Morning Light");
        // Expected modes and icons in tap order, starting from repeat-all: one, none, then all
        // again.
        String[] modes = {"repeat_only_on", "repeat_non", "repeat_all"};
        int[] icons = {R.drawable.ic_repeat_one, R.drawable.ic_repeat_nomal, R.drawable.ic_repeat_all};
        for (int i = 0; i < 3; i++) {
            Phone.tap("iv_repeat");
            assertEquals(modes[i], PreferenceUtils.getRepeatMode());
            assertEquals(icons[i], icon(R.id.iv_repeat));
        }
        Phone.tap("iv_shuffle");
        assertTrue(PreferenceUtils.getShuffleMode());
        Phone.tap("iv_shuffle");
        assertFalse(PreferenceUtils.getShuffleMode());

        // The heart adds the song's MediaStore id to the Favorites playlist, and a second tap
        // removes it.
        Phone.tap("iv_favorite_media");
        assertEquals(Arrays.asList(id("Morning Light")), members("Favorites"));
        Phone.tap("iv_favorite_media");
        assertEquals(new ArrayList<Integer>(), members("Favorites"));
    }

    @Test
    public void moreMenuGoesToTheSongsAlbumAndArtist() {
        play("Morning Light");
        more("Go to album");
        assertTrue(Phone.top() instanceof AlbumInforActivity);
        // The album screen lists its name, First Tide, and both of its songs; the artist screen
        // shows Blue Harbor and the album.
        assertTrue(Phone.texts().containsAll(Arrays.asList("First Tide", "Morning Light", "Paper Boats")));
        Phone.back();
        more("Go to artist");
        assertTrue(Phone.top() instanceof ArtistInforActivity);
        assertTrue(Phone.texts().containsAll(Arrays.asList("Blue Harbor", "First Tide")));
    }

    @Test
    public void queueShowsTheCurrentSongOnTopPlaysClosesAndReorders() {
        start();
        Phone.tap("Paper Boats");
        // Leave the app while it plays, and come back.
        Phone.back();
        Phone.back();
        Phone.launch();
        Phone.tap("lo_player");
        Phone.tap("iv_playlist");
        // 400 ms of clock passes before the rows are read.
        Phone.advance(400);
        // The current song is moved to the top of the list, and the other songs follow in queue
        // order.
        assertEquals(Arrays.asList("Paper Boats", "Morning Light", "Night Drive", "Slow River"), rows());
        assertEquals(Arrays.asList("Paper Boats"), marked());

        // The row is clicked directly, not through Phone.tap, so the Songs tab's row with the same
        // title cannot be hit instead.
        row("Night Drive").performClick();
        Phone.settle();
        assertEquals("Night Drive", Phone.service.getUseAudio().getTitle());
        assertEquals(Arrays.asList("Night Drive"), marked());
        row("Morning Light").findViewById(R.id.iv_close).performClick();
        Phone.settle();
        assertEquals(Arrays.asList("Paper Boats", "Night Drive", "Slow River"), rows());
        // The close button removes the song from the stored Realm queue as well as from the list.
        assertEquals(Arrays.asList("Paper Boats", "Night Drive", "Slow River"), queue());

        View handle = row("Night Drive").findViewById(R.id.iv_drag);
        // Dragging the handle up by four row heights moves Night Drive from the second row to the
        // top; the stored order is checked only after 4.5 s of clock.
        Phone.drag(handle, 0, -4 * handle.getHeight());
        Phone.advance(4500);
        assertEquals(Arrays.asList("Night Drive", "Paper Boats", "Slow River"), queue());

        // Closing the current song moves playback on.
        row("Night Drive").findViewById(R.id.iv_close).performClick();
        Phone.settle();
        assertEquals(Arrays.asList("Paper Boats", "Slow River"), rows());
        // Closing the current song must start another one, not leave playback stopped.
        assertFalse("Night Drive".equals(Phone.service.getUseAudio().getTitle()));
        assertTrue(Phone.service.isPlaying());
    }

    @Test
    public void lyricsShowTheFilesTagOrNotFound() {
        play("Morning Light");
        Phone.tap("Lyrics");
        Phone.advance(400);
        // Opening the panel for Morning Light shows its lyrics.
        assertTrue(Phone.texts().contains(LYRICS));
        Phone.tap("iv_close_lyric");
        Phone.advance(400);
        Phone.tap("iv_next");
        Phone.tap("Lyrics");
        // After closing the panel and skipping, the panel shows the not-found text and none of the
        // old lyrics.
        Phone.advance(400);
        assertEquals("Night Drive", Phone.service.getUseAudio().getTitle());
        assertTrue(Phone.texts().contains(Phone.app().getString(R.string.lyrics_not_found)));
        assertFalse(Phone.texts().contains(LYRICS));
    }

    @Test
    public void addToListPutsTheSongInANewPlaylistFavoritesAndTheQueue() {
        play("Morning Light");
        Phone.tap("iv_add");
        assertTrue(Phone.top() instanceof AddToListActivity);
        Phone.tap("New playlist");
        ((EditText) ((Dialog) Phone.window()).findViewById(R.id.edt_playlist_name)).setText("Road");
        Phone.tap("Create");
        // The favorites have their own row, not one among the playlists.
        assertFalse(Phone.texts().contains("Favorites"));
        Phone.tap("Road");
        assertEquals(Arrays.asList(id("Morning Light")), members("Road"));
        Phone.tap("Add to favorites");
        // Tapped twice, but Favorites still holds the song only once.
        Phone.tap("Add to favorites");
        assertEquals(Arrays.asList(id("Morning Light")), members("Favorites"));
        // Clears the stored queue so the song added next is its only entry.
        RealmController.getListQueueRealm().deleteAll();
        Phone.tap("Add to queue");
        assertEquals(Arrays.asList("Morning Light"), queue());

        // Back on the player, the heart shows the song is a favorite and a tap takes it out.
        Phone.back();
        // The red heart is read back through the drawable's resource id.
        assertEquals(R.drawable.ic_favorite_red, icon(R.id.iv_favorite_media));
        Phone.tap("iv_favorite_media");
        assertEquals(new ArrayList<Integer>(), members("Favorites"));
    }

    @Test
    public void addToListAddsTheSongPlayingNowAfterMovingOnThere() {
        play("Morning Light");
        Phone.tap("iv_add");
        // Skipping from the add-to-list screen changes the song it acts on: the favorite becomes
        // Night Drive, not Morning Light.
        Phone.tap("iv_next_audio");
        Phone.tap("Add to favorites");
        assertEquals(Arrays.asList(id("Night Drive")), members("Favorites"));
    }

    @Test
    public void playNextPutsTheSongRightAfterThePlayingOne() {
        play("Slow River");
        List<Tracks> queue = Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm());
        assertEquals(Arrays.asList("Morning Light", "Night Drive", "Paper Boats", "Slow River"), queue());
        ((BaseActivity) Phone.top()).playNext(queue.get(1));
        assertEquals(Arrays.asList("Slow River", "Night Drive", "Morning Light", "Paper Boats"), queue());
    }

    @Test
    public void detailsShowTheFilesFacts() {
        play("Morning Light");
        more("Details");
        // The expected facts about the test's audio file, including a length of 0:12 and a size of
        // 12.5 KB.
        assertTrue(Phone.texts().containsAll(Arrays.asList(
                "Path: " + new File("stubs/music/morning_light.mp3").getAbsolutePath(), "Name: Morning Light",
                "Length: 0:12", "Size: 12.5 KB", "Sampling rate: 8000 Hz", "Bit rate: 8 kb/s", "Format: MPEG-2.5 Layer 3")));
    }

    @Test
    public void setAsRingtoneAlarmOrNotificationAfterConfirmingOrAsksForWriteSettings() {
        play("Morning Light");
        // The expected ringtone Uri is built from the file path, not from a content Uri.
        Uri song = Uri.parse(new File("stubs/music/morning_light.mp3").getAbsolutePath());
        more("Set as ringtone");
        assertTrue(Phone.texts().contains("Set Morning Light as your ringtone?"));
        Phone.tap("Yes");
        assertEquals(song, RingtoneManager.getActualDefaultRingtoneUri(Phone.app(), RingtoneManager.TYPE_RINGTONE));
        more("Set as alarm");
        Phone.tap("Yes");
        assertEquals(song, RingtoneManager.getActualDefaultRingtoneUri(Phone.app(), RingtoneManager.TYPE_ALARM));

        AppOpsManager ops = (AppOpsManager) Phone.app().getSystemService(Context.APP_OPS_SERVICE);
        // Refusing the WRITE_SETTINGS op for this app means the notification sound stays unset,
        // and the app sends an intent to the settings screen for its package instead.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), Phone.app().getPackageName(), AppOpsManager.MODE_ERRORED);
        more("Set as notification sound");
        assertTrue(Phone.texts().contains("Set Morning Light as your notification sound?"));
        Phone.tap("Yes");
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(Phone.app(), RingtoneManager.TYPE_NOTIFICATION));
        // Phone.elsewhere collects the intents sent out of the app; the last one is checked.
        Intent asked = Phone.elsewhere.get(Phone.elsewhere.size() - 1);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + Phone.app().getPackageName(), asked.getDataString());
    }

    @Test
    public void shareSendsTheSongsContentUri() {
        play("Morning Light");
        more("Share");
        Intent chooser = Phone.elsewhere.get(Phone.elsewhere.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent, and its stream must resolve through the content
        // resolver to a row titled Morning Light.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Cursor c = Phone.app().getContentResolver().query(stream, new String[]{"title"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("Morning Light", c.getString(0));
        c.close();
    }

    /** Plays the song from the Songs tab and opens the full player. */
    private void play(String title) {
        start();
        Phone.tap(title);
        Phone.tap("lo_player");
    }

    private static void more(String item) {
        Phone.tap("iv_more_media");
        Phone.tap(item);
    }

    /** The title the full player shows. */
    private static String shown() {
        // Looking inside lo_infor_center picks the sheet's title over other tv_song_name views on
        // screen.
        return ((TextView) Phone.top().findViewById(R.id.lo_infor_center).findViewById(R.id.tv_song_name)).getText().toString();
    }

    private static int icon(int id) {
        // The resource id the shadow records for the drawable, which lets a test compare it with
        // R.drawable values.
        return shadowOf(((ImageView) Phone.top().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The queue's rows on screen, top first. */
    private static List<String> rows() {
        List<String> out = new ArrayList<>();
        View list = Phone.top().findViewById(R.id.rcv_play_list_queue);
        for (View v : Phone.visible(Phone.root(Phone.window()))) {
            // Only direct children of the queue list count, so matching titles elsewhere on screen
            // are skipped.
            if (v.getParent() == list) {
                out.add(((TextView) v.findViewById(R.id.tv_song_name)).getText().toString());
            }
        }
        return out;
    }

    /** The queue's rows marked as playing: their title in the accent colour. */
    private static List<String> marked() {
        List<String> out = new ArrayList<>();
        for (String title : rows()) {
            // A row counts as playing when its title is drawn in color_1373bd.
            if (((TextView) row(title).findViewById(R.id.tv_song_name)).getCurrentTextColor()
                    == Phone.app().getResources().getColor(R.color.color_1373bd)) {
                out.add(title);
            }
        }
        return out;
    }

    /** The queue's row for the song; tapped directly, as the Songs tab behind the sheet shows the same titles. */
    private static View row(String title) {
        View list = Phone.top().findViewById(R.id.rcv_play_list_queue);
        for (View v : Phone.visible(Phone.root(Phone.window()))) {
            if (v.getParent() == list && title.equals(((TextView) v.findViewById(R.id.tv_song_name)).getText().toString())) {
                return v;
            }
        }
        // Fails the test with the missing title, instead of returning null.
        throw new AssertionError("no queue row " + title);
    }

    /** The stored queue's titles, in order. */
    private static List<String> queue() {
        List<String> out = new ArrayList<>();
        for (Tracks t : Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm())) {
            out.add(t.getTitle());
        }
        return out;
    }

    /**
     * The MediaStore audio _id for the title, which is the value playlist members store as
     * audio_id.
     */
    private static int id(String title) {
        Cursor c = Phone.app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "title=?", new String[]{title}, null);
        c.moveToFirst();
        int id = c.getInt(0);
        c.close();
        return id;
    }

    /** The song ids of the MediaStore playlist with the name, in play order. */
    private static List<Integer> members(String playlist) {
        Cursor p = Phone.app().getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "name=?", new String[]{playlist}, null);
        // Fails with the playlist's name when no playlist of that name exists.
        assertTrue(playlist, p.moveToFirst());
        Cursor c = Phone.app().getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", p.getLong(0)),
                new String[]{"audio_id"}, null, null, "play_order");
        p.close();
        List<Integer> out = new ArrayList<>();
        while (c.moveToNext()) {
            out.add(c.getInt(0));
        }
        c.close();
        return out;
    }
}
