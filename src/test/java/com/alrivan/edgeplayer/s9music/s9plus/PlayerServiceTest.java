/*
 * Robolectric tests that drive MediaPlayerService through the app's screens, its notification
 * actions, media-button broadcasts and audio-focus callbacks, then check the title the service
 * reports, whether it plays, and the queue and play history stored in Realm. Each test calls
 * start() from AppTest first. Most tests then read the stored queue order instead of hard-coding
 * titles; songs() is used where the four titles in name order are needed. The helpers that inject
 * focus changes or key events end with Phone.settle(), so work the service has queued runs before
 * any assertion.
 */
package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListTracksAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.activity.MainActivity;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.ServiceConstant;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.ServiceReceiver;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import device.Phone;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the same 411 by 891 dp screen configuration as PlayerSheetTest, so the full player sheet's
 * buttons can be tapped.
 */
@Config(qualifiers = "w411dp-h891dp")
public class PlayerServiceTest extends AppTest {

    /**
     * Keeps the order of the given tracks, so assertions compare plain title lists; an empty list
     * gives an empty list.
     */
    private static List<String> titles(List<Tracks> tracks) {
        List<String> out = new ArrayList<>();
        for (Tracks t : tracks) {
            out.add(t.getTitle());
        }
        return out;
    }

    /**
     * Titles of the queue stored in Realm, in stored order; tests index into it (q.get(1) and so
     * on) instead of assuming which song sits where.
     */
    private static List<String> queue() {
        return titles(Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm()));
    }

    /**
     * Read from the service rather than from a screen, so it reflects what is actually loaded for
     * playback.
     */
    private static String playing() {
        return Phone.service.getUseAudio().getTitle();
    }

    /** The songs by name: Morning Light, Night Drive, Paper Boats, Slow River. */
    private static List<Tracks> songs() {
        // Tests rely on this index order, for example get(2) is Paper Boats.
        return MusicProvider.getAllListSong(Phone.app(), "sort name");
    }

    /**
     * Counts the adapter's items, not the visible children, so rows scrolled off screen still
     * count.
     */
    private static int rows(MainActivity main, int list) {
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Calls the listener of the last focus request recorded by the shadow AudioManager, as the
     * system would on a focus change, so a song must already have been played to have made that
     * request.
     */
    private static void focus(int change) {
        AudioManager audio = (AudioManager) Phone.app().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(change);
        Phone.settle();
    }

    /**
     * Sends a media-button intent straight to ServiceReceiver with a chosen key action, so a test
     * can deliver a lone ACTION_UP.
     */
    private static void key(int action, int code) {
        new ServiceReceiver().onReceive(Phone.app(), new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
        Phone.settle();
    }

    @Test
    public void sheetStepsThroughTheQueueRepeatsAndShuffles() {
        start();
        List<String> q = queue();
        // Starts the second queued song; iv_next_audio and iv_previous_audio are the mini player's
        // buttons.
        Phone.tap(q.get(1));
        Phone.tap("iv_next_audio");
        assertEquals(q.get(2), playing());
        Phone.tap("iv_previous_audio");
        assertEquals(q.get(1), playing());
        // History lists the most recent song first: q.get(1) was started twice (tap, then
        // previous) and q.get(2) once, hence use counts 2 and 1.
        List<Tracks> history = Toolbox.getAudioHistorys(RealmController.getSoundsRealm());
        assertEquals(asList(q.get(1), q.get(2)), titles(history));
        assertEquals(2, history.get(0).getNumberUse());
        assertEquals(1, history.get(1).getNumberUse());

        // Opens the full player sheet; iv_repeat, iv_previous and iv_next below belong to it.
        Phone.tap("lo_player");
        // One song's length, read once, so each advance runs exactly to the end of the current
        // song.
        long length = (long) Phone.service.getUseAudio().getDuration();
        Phone.tap("iv_repeat"); // all -> one
        // Under repeat-one the finished song starts again, and that restart counts as a third use.
        Phone.advance(length);
        assertEquals(q.get(1), playing());
        assertTrue(Phone.service.isPlaying());
        assertEquals(3, Toolbox.getAudioHistorys(RealmController.getSoundsRealm()).get(0).getNumberUse());
        Phone.tap("iv_repeat"); // one -> none
        // Under repeat-none the end of the song stops playback and the current title stays the
        // same.
        Phone.advance(length);
        assertEquals(q.get(1), playing());
        assertFalse(Phone.service.isPlaying());
        Phone.tap("iv_repeat"); // none -> all
        // Under repeat-all, previous from the first song wraps to the last: q1 to q0, then q0 to
        // q3 with four songs.
        Phone.tap("iv_previous");
        Phone.tap("iv_previous");
        assertEquals(q.get(3), playing());
        // The extra 1500 ms lets completion and the next start run; the end of the last song wraps
        // to q.get(0).
        Phone.advance((long) Phone.service.getUseAudio().getDuration() + 1500);
        assertEquals(q.get(0), playing());

        Phone.tap("iv_shuffle");
        // Stays true only if all 12 taps land on the queue successor; the test passes only when at
        // least one does not.
        boolean inOrder = true;
        for (int i = 0; i < 12; i++) {
            // The modulo wraps the last index to the first, so index 3 of 4 expects index 0.
            String next = q.get((q.indexOf(playing()) + 1) % q.size());
            Phone.tap("iv_next");
            inOrder &= next.equals(playing());
        }
        assertFalse(inOrder);
    }

    @Test
    public void notificationButtonsAndHeadsetKeysControlPlayback() throws Exception {
        start();
        List<String> q = queue();
        Phone.tap(q.get(0));
        Notification shown = Phone.notification();
        assertEquals(q.get(0), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The assertions fix the action order: index 2 moves to the next song, index 1 pauses, and
        // index 0 goes back.
        Phone.press(shown.actions[2].actionIntent);
        assertEquals(q.get(1), playing());
        // The notification is read again after the skip, because its title must follow the new
        // song.
        assertEquals(q.get(1), Phone.notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Phone.press(Phone.notification().actions[1].actionIntent);
        assertFalse(Phone.service.isPlaying());
        Phone.press(Phone.notification().actions[0].actionIntent);
        assertEquals(q.get(0), playing());

        // Headset keys take the media-button path; PLAY_PAUSE toggles between the two states on
        // repeated presses.
        Phone.headset(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(q.get(1), playing());
        Phone.headset(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(Phone.service.isPlaying());
        Phone.headset(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(Phone.service.isPlaying());
    }

    @Test
    public void focusLossPausesAndGainResumesOnlyWhatItPaused() {
        start();
        Phone.tap(queue().get(0));
        // A transient loss pauses playback, and the following gain resumes it.
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(Phone.service.isPlaying());
        focus(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(Phone.service.isPlaying());
        // Paused here by the user, so the next loss and gain must leave it paused.
        Phone.tap("iv_play");
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(Phone.service.isPlaying());
        // A duck alone is undone on gain; a song that ended after a resume on gain stays ended.
        Phone.tap("iv_play");
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus(AudioManager.AUDIOFOCUS_GAIN);
        // Volume is read from the shadow MediaPlayer; a delta of 0 demands exactly full volume
        // after the duck is undone.
        assertEquals(1f, shadowOf(Phone.service.getMediaPlayer()).getLeftVolume(), 0f);
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus(AudioManager.AUDIOFOCUS_GAIN);
        // Set directly so that the end of the song stops playback instead of moving on.
        PreferenceUtils.setRepeatMode(PreferenceUtils.REPEAT_NON);
        Phone.advance((long) Phone.service.getUseAudio().getDuration());
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(Phone.service.isPlaying());
    }

    @Test
    public void aNewSongReleasesThePausedPlayerAndAnUnreadableSongPlaysNothing() {
        start();
        List<String> q = queue();
        // Makes the shadow player throw when Paper Boats' file is set as its data source
        // (songs().get(2) in name order), so that song cannot play.
        ShadowMediaPlayer.addException(DataSource.toDataSource(songs().get(2).getData()), new IOException("unreadable"));
        Phone.tap("Night Drive");
        // Kept so that, after the switch, the test can check that this paused player was released.
        MediaPlayer paused = Phone.service.getMediaPlayer();
        Phone.tap("iv_play");
        Phone.tap("Paper Boats");
        // END is the shadow state after release(), so the old player is not reused for the new
        // song.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertFalse(Phone.service.isPlaying());
        // Skipping from the song that could not be read reaches its queue successor and plays it.
        Phone.tap("iv_next_audio");
        assertEquals(q.get((q.indexOf("Paper Boats") + 1) % q.size()), playing());
        assertTrue(Phone.service.isPlaying());
    }

    @Test
    public void quitBeforeAnyPlayStopsTheService() {
        start();
        // Quitting with nothing played yet must still end the service; isStoppedBySelf records a
        // stopSelf call.
        Phone.app().startService(new Intent(Phone.app(), MediaPlayerService.class).setAction(ServiceConstant.ACTION_QUIT));
        Phone.settle();
        assertTrue(shadowOf(Phone.service).isStoppedBySelf());
    }

    @Test
    public void deleteFromThePlayerSheetAfterConfirming() {
        MainActivity main = (MainActivity) start();
        // Album and artist row counts are taken before the delete and must be unchanged after it.
        int albums = rows(main, R.id.rcv_albums), artists = rows(main, R.id.rcv_artists);
        Phone.tap("Night Drive");
        Phone.tap("lo_player");
        // A screen opened and closed before leaves no sheet behind that moves playback on too.
        Phone.tap("iv_more_media");
        Phone.tap("Go to album");
        Phone.back();
        // The queue is read just before deleting, so the expected successor comes from the order
        // at that moment.
        List<String> q = queue();
        Phone.tap("iv_more_media");
        // The first Delete is the menu item; the second confirms the dialog whose text is checked
        // in between.
        Phone.tap("Delete");
        assertTrue(Phone.texts().contains("Do you want to delete Night Drive?"));
        Phone.tap("Delete");
        // Playback moves exactly one place on; moving twice would land two places past Night
        // Drive.
        assertEquals(q.get((q.indexOf("Night Drive") + 1) % q.size()), playing());
        assertEquals(asList("Morning Light", "Paper Boats", "Slow River"), titles(songs()));
        // The MediaStore row itself must be gone, not only the app's lists.
        Cursor c = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.TITLE + "=?", new String[]{"Night Drive"}, null);
        assertEquals(0, c.getCount());
        c.close();
        // The Songs tab adapter has to drop the row without the tab being reopened.
        RecyclerView list = main.findViewById(R.id.rcv_songs);
        assertEquals(asList("Morning Light", "Paper Boats", "Slow River"),
                titles(((ListTracksAdapter) list.getAdapter()).getList()));
        assertEquals(albums, rows(main, R.id.rcv_albums));
        assertEquals(artists, rows(main, R.id.rcv_artists));
    }

    @Test
    public void deleteOnAScreenOverTheHomeScreenMovesOnOnce() {
        start();
        Phone.tap("Night Drive");
        Phone.tap("lo_player");
        Phone.tap("iv_more_media");
        Phone.tap("Go to album");
        // Reopens the sheet from the album screen, so the delete runs with that screen on top of
        // the home screen.
        Phone.tap("lo_player");
        List<String> q = queue();
        Phone.tap("iv_more_media");
        Phone.tap("Delete");
        Phone.tap("Delete");
        assertEquals(q.get((q.indexOf("Night Drive") + 1) % q.size()), playing());
    }

    @Test
    public void nextAndPreviousWrapInQueueOrderAndAnUnknownSongMovesOn() {
        MainActivity main = (MainActivity) start();
        List<Tracks> s = songs();
        // Queue under the name "rule": Slow River, Night Drive, Morning Light, Paper Boats.
        // Playing Paper Boats (index 3), next wraps to index 0 and two previous calls give index 3
        // and then index 2.
        main.setListAudioPlaying(asList(s.get(3), s.get(1), s.get(0), s.get(2)), "rule");
        main.playAudio(s.get(2));
        main.nextAudio();
        assertEquals("Slow River", playing());
        main.previousAudio();
        assertEquals("Paper Boats", playing());
        main.previousAudio();
        assertEquals("Morning Light", playing());
        // A new list name replaces the queue with one that leaves out Paper Boats. The service
        // then plays Paper Boats directly, and next lands on Night Drive, that queue's second
        // entry.
        main.setListAudioPlaying(asList(s.get(3), s.get(1), s.get(0)), "other");
        Phone.service.playAudio(s.get(2));
        main.nextAudio();
        assertEquals("Night Drive", playing());
    }

    @Test
    public void queueIsReplacedOnlyWhenTheListNameChanges() {
        MainActivity main = (MainActivity) start();
        List<Tracks> s = songs();
        main.setListAudioPlaying(asList(s.get(1), s.get(3)), "2");
        // The list name is the same, so this call leaves the queue set by the first call.
        main.setListAudioPlaying(asList(s.get(0), s.get(2)), "2");
        assertEquals(asList("Night Drive", "Slow River"), queue());
        // A different name replaces the stored queue with the new songs.
        main.setListAudioPlaying(asList(s.get(0), s.get(2)), "1");
        assertEquals(asList("Morning Light", "Paper Boats"), queue());
    }

    @Test
    public void mediaKeysMapOnlyKeyDownsOfPlayerKeys() {
        start();
        List<String> q = queue();
        Phone.tap(q.get(1));
        // Previous from q.get(1) gives q.get(0), which the ignored keys below must leave in place.
        Phone.headset(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(q.get(0), playing());
        // A key-up on its own and a RECORD key are not player key-downs; neither changes the song
        // or stops playback.
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        Phone.headset(KeyEvent.KEYCODE_MEDIA_RECORD);
        assertEquals(q.get(0), playing());
        assertTrue(Phone.service.isPlaying());
    }
}
