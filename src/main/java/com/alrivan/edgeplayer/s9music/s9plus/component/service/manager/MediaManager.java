/*
 * Wraps a single Android MediaPlayer for one track at a time. playAudio releases any previous
 * player, creates and starts a new one, records the track in Realm through Toolbox and notifies
 * history observers. The other methods pause, resume, seek, report timing and set volume on
 * whichever player is current, and each becomes a no-op when no player exists. Completion events
 * reach the listener set with setCompletionListener.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.service.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangeTracksHistory;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

import io.realm.Realm;

public class MediaManager {

    private Context context;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private Tracks tracks;
    /**
     * Realm instance from RealmController, opened once in the constructor and passed to
     * Toolbox.insertAndUpdateAudio on each playAudio call.
     */
    private Realm realm;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public MediaManager(Context context) {
        this.context = context;
        realm = RealmController.getSoundsRealm();
    }

    @SuppressLint("NewApi")
    public void playAudio(Tracks track) {
        if (track == null) return;
        // The old player must be stopped and released first, otherwise it would keep playing
        // alongside the new one.
        stopSoundFromMedia();
        tracks = track;
        // tracks is assigned before creation, so if create fails, getTracks still returns this
        // track while isPlaying reports false.
        mediaPlayer = MediaPlayer.create(context, Uri.parse(track.getData()));
        // create gives null for a file that is missing, unreadable or in a format it can't play.
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        // The lambda reads completionListener when the track ends, not when it is registered, so a
        // listener set later with setCompletionListener still receives the event.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        // The track is recorded and history observers notified only after playback has started; an
        // early return above skips both.
        Toolbox.insertAndUpdateAudio(realm, track);
        ObserverUtils.getInstance().notifyObservers(new ObsChangeTracksHistory());
        Log.e("Media", "" + isPlaying());
    }

    public void stopSoundFromMedia() {
        // Errors from stop or release are swallowed. A playing, paused or completed player is
        // stopped and released, and tracks is reset.
        try {
            if (mediaPlayer != null) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                tracks = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resumes from the current position; does nothing while already playing or when no player
     * exists.
     */
    public void replayAudio() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public Tracks getTracks() {
        return tracks;
    }

    /**
     * Returns {duration, current position} as reported by MediaPlayer, normally in milliseconds;
     * both stay 0 when no player exists.
     */
    public int[] getDuration() {
        int[] timer = new int[2];
        if (mediaPlayer != null) {
            timer[0] = mediaPlayer.getDuration();
            timer[1] = mediaPlayer.getCurrentPosition();
        }
        return timer;
    }

    public void seekTo(int progressAudio) {
        // Positions past the end are ignored: with a duration of 180000, seekTo(200000) does
        // nothing, while seekTo(180000) is passed on.
        if (mediaPlayer != null && mediaPlayer.getDuration() >= progressAudio) {
            mediaPlayer.seekTo(progressAudio);
        }
    }

    /**
     * The volume is not stored in a field, so a player created by the next playAudio call does not
     * receive it.
     */
    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }


    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }
}
