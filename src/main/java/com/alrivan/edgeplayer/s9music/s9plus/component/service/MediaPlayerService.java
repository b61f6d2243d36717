/*
 * Runs music playback as a bound media-browser service. The actual player lives in a MediaManager,
 * and this class keeps a MediaSessionCompat, audio focus, lock-screen metadata and a media-style
 * notification in step with it. Commands arrive from session transport callbacks, from
 * notification buttons delivered as broadcasts to broadcastReceiver, and from the quit action in
 * onStartCommand; the playback ones route into playAudio, replayAudio, pauseAudio, nextAudio or
 * previousAudio. Those methods refresh the session and notification through initMediaCompat and
 * updateNotifi and announce each change to observers through ObserverUtils. Next and previous walk
 * the queue read from Realm, wrapping at either end or picking at random in shuffle mode.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.component.activity.MainActivity;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.manager.MediaManager;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsCreatedService;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsNotifiAll;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.IMediaListener;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class MediaPlayerService extends MediaBrowserServiceCompat implements IMediaListener {
  private static final int NOTIFY_MODE_BACKGROUND = 0;
  private static final int NOTIFY_MODE_FOREGROUND = 1;
  /**
   * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service is
   * alive and callers must check.
   */
  public static MediaPlayerService instance;
  /**
   * Returned by onBind for every bind intent; clients cast it to MusicBinder to reach this service
   * directly.
   */
  private final IBinder musicBind = new MusicBinder();
  public MediaPlayerService() {
  }

  public static MediaPlayerService getInstance() {
    return instance;
  }

  public static void setInstance(MediaPlayerService instance) {
    MediaPlayerService.instance = instance;
  }

  /**
   * Remembers whether the last notification was posted through startForeground, so updateNotifi
   * can detect the switch from playing to paused.
   */
  private int notifyMode = NOTIFY_MODE_BACKGROUND;
  /**
   * One id for startForeground, notify and cancel, so each update replaces the single playback
   * notification instead of adding another.
   */
  private static final int ID_NOTIFI = 10000;
  /**
   * Must match both the channel created in createNotificationChannel and the id passed to the
   * notification builder.
   */
  private static final String ID_CHANNEL_NOTIFICATION = "10000";
  private MediaSessionCompat mediaSession;
  private AudioManager audioManager;
  private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
  private NotificationManagerCompat mNotificationManager;
  private MediaManager mediaManager;
  /**
   * Set when a focus loss paused playback and cleared by any other pause and by regaining focus,
   * so that regaining focus resumes only audio that focus loss paused.
   */
  private boolean statusMedia = false;
  /**
   * The track last passed to playAudio, kept even when it was null; pauseAudio builds its
   * notification from this value.
   */
  private Tracks tracks;

  /**
   * Null until onCreate has created the manager.
   */
  public MediaPlayer getMediaPlayer() {
    if (mediaManager != null) {
      return mediaManager.getMediaPlayer();
    }
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Nothing to handle without an intent; START_NOT_STICKY keeps the system from recreating the
    // service after it is killed.
    if (intent == null) {
      return START_NOT_STICKY;
    }
    // Quit tears down in order: stores -1 as the sleep time, pauses playback, drops foreground
    // status and removes the notification, gives up audio focus, then stops the service.
    if (ServiceConstant.ACTION_QUIT.equals(intent.getAction())) {
      PreferenceUtils.setTimeSleep(-1L);
      pauseAudio();
      stopForeground(true);
      NotificationManagerCompat.from(this).cancel(ID_NOTIFI);
      getAudioManager().abandonAudioFocus(onAudioFocusChangeListener);

      stopSelf();
    }

    // Passes media-button key events in the intent on to the session, which calls
    // mMediaSessionCallBack.
    MediaButtonReceiver.handleIntent(mediaSession, intent);
    return START_NOT_STICKY;
  }

  public class MusicBinder extends Binder {
    @NonNull
    public MediaPlayerService getService() {
      return MediaPlayerService.this;
    }
  }

  /**
   * Called before every notification in playAudio; creating a channel whose id already exists
   * leaves its importance unchanged, so the repeat does not reset user settings.
   */
  private void createNotificationChannel() {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.app_name);
      int importance = NotificationManager.IMPORTANCE_LOW;
      NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationChannel mChannel = new NotificationChannel(ID_CHANNEL_NOTIFICATION, name,
              importance);

      manager.createNotificationChannel(mChannel);
    }
  }

  /**
   * Rebuilds the media session on each play and resume. Any existing session is released and its
   * focus listener abandoned first, so only one session and one listener are live. It then routes
   * media buttons to ServiceReceiver, attaches mMediaSessionCallBack, installs a fresh focus
   * listener and requests long-term focus for the music stream.
   */
  public void initMediaCompat() {
    if (mediaSession != null) {
      mediaSession.release();
      getAudioManager().abandonAudioFocus(onAudioFocusChangeListener);
    }
    ComponentName receiver =
            new ComponentName(getPackageName(), ServiceReceiver.class.getName());
    mediaSession = new MediaSessionCompat(this, "PlayerService", receiver, null);
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
            | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

    mediaSession.setCallback(mMediaSessionCallBack);
    mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PAUSED, 0, 0)
            .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            .build());
    if (mediaSession.getController().getPlaybackState().getState()
        == PlaybackStateCompat.STATE_PLAYING) {
      mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
          .setState(PlaybackStateCompat.STATE_PAUSED, 0, 0)
          .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
              PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
              PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
          .build());
    } else {
      mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
          .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1)
          .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
              PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
              PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
          .build());
    }
    // Volume goes back to full on every gain because the duck case lowered it to 0.3; a user who
    // paused is not playing, so loss leaves statusMedia false and a later gain only restores
    // volume.
    onAudioFocusChangeListener =
        focusChange -> {
          switch (focusChange)
          {
            case AudioManager.AUDIOFOCUS_GAIN:
              if(mediaManager != null && statusMedia) {
                // replayAudio calls initMediaCompat, which abandons this listener and installs a
                // new one, so this listener is replaced while it runs.
                replayAudio();
              }
              if(mediaManager != null) {
                mediaManager.setVolume(1,1);
              }
              statusMedia = false;
              break;

            case AudioManager.AUDIOFOCUS_LOSS:
              if(isPlaying()){
                pauseAudio();
                // pauseAudio clears statusMedia, so the flag has to be set after that call or it
                // would be lost.
                statusMedia = true;
              }
              // Lost focus for an unbounded amount of time: pause playback
              break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
              // Lost focus for a short time, but we have to stop
              // playback. We don't release the media player because playback
              // is likely to resume
              if(isPlaying()){
                pauseAudio();
                statusMedia = true;
              }
              break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
              // Lost focus for a short time, but it's ok to keep playing
              // at an attenuated level
              if(mediaManager != null) {
                mediaManager.setVolume(0.3f,0.3f);
              }
              break;
          }
        };
    // Focus changes after this request come back through the listener above.
    getAudioManager()
        .requestAudioFocus(
            onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        );
  }

  /**
   * Publishes track metadata for the lock screen, without art when the art can't be read.
   */
  public void setLockScreen(Tracks tracks) {
    Bitmap bmImage = null;
    try {
      // Any failure reading the art leaves bmImage null and the metadata below is published
      // without album art.
      Uri uriImage = Uri.parse(tracks.getUriImage());
      bmImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uriImage);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mediaSession.setMetadata(new MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, tracks.getArctis())
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, tracks.getAlbum())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, tracks.getTitle())
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                    (long) tracks.getDuration())
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bmImage)
            .build());

    // Set the session active  (and update metadata and state)
    mediaSession.setActive(true);
  }

  /**
   * Transport controls from the lock screen, headset buttons and other session controllers land
   * here; each handler publishes the new session state and then changes playback.
   */
  private MediaSessionCompat.Callback mMediaSessionCallBack = new MediaSessionCompat.Callback() {
    @Override
    public void onPlay() {
      super.onPlay();
      // When focus is not granted, playback and the published state are both left as they were.
      if (!successfullyRetrievedAudioFocus()) {
        return;
      }
      mediaSession.setActive(true);
      setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
      replayAudio();
    }

    @Override
    public void onPause() {
      super.onPause();
      setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
      pauseAudio();
    }

    @Override public void onSkipToNext() {
      super.onSkipToNext();
      mediaSession.setActive(true);
      setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
      nextAudio();
    }

    @Override public void onSkipToPrevious() {
      super.onSkipToPrevious();
      mediaSession.setActive(true);
      setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
      previousAudio();
    }

    // These three overrides only defer to the base class, adding no handling for play-from-id,
    // custom commands or seeking.
    @Override public void onPlayFromMediaId(String mediaId, Bundle extras) {
      super.onPlayFromMediaId(mediaId, extras);
    }

    @Override public void onCommand(String command, Bundle extras, ResultReceiver cb) {
      super.onCommand(command, extras, cb);
    }

    @Override public void onSeekTo(long pos) {
      super.onSeekTo(pos);
    }
  };

  /**
   * Publishes the state with position -1, the unknown-position value, and speed 0. While playing
   * it offers ACTION_PAUSE, otherwise ACTION_PLAY, and in both cases play/pause and skip
   * next/previous.
   */
  private void setMediaPlaybackState(int state) {
    PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder();
    if (state == PlaybackStateCompat.STATE_PLAYING) {
      playbackstateBuilder.setActions(
              PlaybackStateCompat.ACTION_PLAY_PAUSE
                      | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                      | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                      | PlaybackStateCompat.ACTION_PAUSE);
    } else {
      playbackstateBuilder.setActions(
              PlaybackStateCompat.ACTION_PLAY_PAUSE
                      | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                      | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                      | PlaybackStateCompat.ACTION_PLAY);
    }
    playbackstateBuilder.setState(state, -1, 0);
    mediaSession.setPlaybackState(playbackstateBuilder.build());
  }

  /**
   * Requests focus with the current listener; any result other than granted counts as refused.
   */
  private boolean successfullyRetrievedAudioFocus() {
    int result = getAudioManager().requestAudioFocus(
            onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN);

    return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
  }

  @Nullable @Override
  public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
      @Nullable Bundle rootHints) {
    // Only this app's own package gets a browse root; returning null refuses the connection for
    // every other client.
    if (TextUtils.equals(clientPackageName, getPackageName())) {
      return new BrowserRoot(getString(R.string.app_name), null);
    }

    return null;
  }

  @Override
  public void onLoadChildren(@NonNull String parentId,
      @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {

    // A null result means browsing this service yields no children.
    result.sendResult(null);
  }
  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return musicBind;
  }


  @Override
  public void onDestroy() {
    // unregisterReceiver throws when no notification has registered the receiver yet, so that
    // exception is ignored.
    try {
      unregisterReceiver(broadcastReceiver);
    } catch (Exception e) {

    }

    getAudioManager().abandonAudioFocus(onAudioFocusChangeListener);

    if(mediaSession != null) {
      mediaSession.release();
    }
    // Cleared before the base teardown so getInstance stops handing out a destroyed service.
    setInstance(null);
    super.onDestroy();

  }

  /**
   * Fetched lazily and cached on first use.
   */
  private AudioManager getAudioManager() {
    if (audioManager == null) {
      audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }
    return audioManager;
  }

  @Override
  public void onCreate() {
    // The manager is created before ObsCreatedService is announced, so observers reacting to the
    // event can already call playback methods.
    super.onCreate();
    setInstance(this);
    mediaManager = new MediaManager(this);
    ObserverUtils.getInstance().notifyObservers(new ObsCreatedService());
  }

  /**
   * Chooses what follows a finished track from the repeat preference: REPEAT_NON does nothing,
   * REPEAT_ALL advances through nextAudio (which also honours shuffle), and REPEAT_ONLY_ONE starts
   * the current track again.
   */
  @SuppressLint("CheckResult")
  public void setAudioCompletionListener(MediaManager mediaManager) {
    mediaManager.setCompletionListener(mp -> {
      switch (PreferenceUtils.getRepeatMode()){
        case PreferenceUtils.REPEAT_NON:{

          break;
        }
        case PreferenceUtils.REPEAT_ALL:{
          nextAudio();
          break;
        }
        case PreferenceUtils.REPEAT_ONLY_ONE:{
          // After completion isPlaying is false, so the same-id check in playAudio does not block
          // this replay.
          playAudio(getUseAudio());
          break;
        }
      }
    });
  }

  @SuppressLint("NewApi")
  public Notification showNotifi(Tracks tracks, boolean check) {
    Intent nextIntent = new Intent(ServiceConstant.ACITON_NEXT);
    // All four PendingIntents share request code 157 but carry different actions, so the system
    // keeps them as separate PendingIntents.
    PendingIntent pnextIntent = PendingIntent.getBroadcast(
            getApplicationContext(), 157, nextIntent, 0
    );
    Intent previousIntent = new Intent(ServiceConstant.ACITON_PREVIOUS);
    PendingIntent ppreviousIntent = PendingIntent.getBroadcast(
            getApplicationContext(), 157, previousIntent, 0);

    Intent playIntent = new Intent(ServiceConstant.ACITON_PLAY);
    PendingIntent pplayIntent = PendingIntent.getBroadcast(
            getApplicationContext(), 157, playIntent, 0
    );

    Intent clickNotifiIntent = new Intent(ServiceConstant.ACITON_CLICK_NOTIFI);
    PendingIntent pclickNotifiIntent = PendingIntent.getBroadcast(
        getApplicationContext(), 157, clickNotifiIntent, 0);

    IntentFilter intentFilterControl = new IntentFilter();
    intentFilterControl.addAction(ServiceConstant.ACITON_NEXT);
    intentFilterControl.addAction(ServiceConstant.ACITON_PREVIOUS);
    intentFilterControl.addAction(ServiceConstant.ACITON_PLAY);
    intentFilterControl.addAction(ServiceConstant.ACITON_CLICK_NOTIFI);
    Uri uriImage = Uri.parse(tracks.getUriImage());

    Bitmap bmImage = null;
    try {
      bmImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uriImage);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Falls back to the bundled default artwork so the large icon and the palette colour have a
    // bitmap for tracks without art.
    if (bmImage == null) {
      bmImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_music_default);
    }
    // The middle button shows the action a tap will take: pause while playing, play otherwise.
    int icon = R.drawable.ic_pause_back;
    if (!isPlaying()) {
      icon = R.drawable.ic_play_back;
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this,ID_CHANNEL_NOTIFICATION)
        .setSmallIcon(R.drawable.ic_music_notifi)
        .setLargeIcon(bmImage)
        .setContentIntent(pclickNotifiIntent)
        .setContentTitle(tracks.getTitle())
        .setContentText(tracks.getArctis())
        .addAction(R.drawable.ic_previous_notifi, "", ppreviousIntent)
        .addAction(icon, "", pplayIntent)
        .addAction(R.drawable.ic_next_notifi, "", pnextIntent);
    if (Toolbox.isJellyBeanMR1()) {
      builder.setShowWhen(false);
    }

    // Public visibility shows the controls on the lock screen; linking the session token lets the
    // system read the session's state.
    if (Toolbox.isLollipop()) {

      builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
      // Set the view that appears in the collapsed notification
      android.support.v4.media.app.NotificationCompat.MediaStyle mediaStyle =
          new android.support.v4.media.app.NotificationCompat.MediaStyle()
          .setMediaSession(mediaSession.getSessionToken())
          // Show actions at indices 0 (previous), 1 (play/pause)
          // and 2 (next) in the compact notification view.
          .setShowActionsInCompactView(0, 1, 2, 3);
      builder.setStyle(mediaStyle);
    }
    // Tints with the artwork's vibrant colour, falling back to the fixed dark colour when the
    // palette finds none.
    if (bmImage != null && Toolbox.isLollipop()) {
      builder.setColor(Palette.from(bmImage)
          .generate()
          .getVibrantColor(Color.parseColor("#403f4d")));
    }
    if (Toolbox.isOreo()) {
      builder.setColorized(true);
    }
    // Unregistering first stops repeated updates from registering the same receiver twice; the
    // exception when it is not registered yet is ignored.
    try {
      unregisterReceiver(broadcastReceiver);
    } catch (Exception e) {

    }
    registerReceiver(broadcastReceiver, intentFilterControl);
    return builder.build();
  }

  /**
   * Handles the notification button broadcasts; play toggles between resume and pause. After any
   * of these actions the action string is passed on to observers.
   */
  public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(ServiceConstant.ACITON_NEXT)) {
        nextAudio();
      } else if (action.equals(ServiceConstant.ACITON_PLAY)) {
        if (!MediaPlayerService.this.isPlaying()) {
          replayAudio();
        } else {
          pauseAudio();
        }
      } else if (action.equals(ServiceConstant.ACITON_PREVIOUS)) {
        previousAudio();
      }else if (action.equals(ServiceConstant.ACITON_CLICK_NOTIFI)) {
        clickNotifi(getApplicationContext());
      }
      ObserverUtils.getInstance().notifyObservers(new ObsNotifiAll(action));
    }

  };

  /**
   * Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK; the close-dialogs
   * broadcast then collapses the notification shade.
   */
  private void clickNotifi(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    context.sendBroadcast(it);
  }

  /**
   * Chooses foreground or a plain notification from the playing state; relies on
   * mNotificationManager, which playAudio assigns. Example: playing then paused gives mode 1 to 0,
   * so stopForeground(false) detaches the service but keeps the notification, then notify reposts
   * it under the same id. Paused again gives 0 to 0 and only notify runs; playing always goes
   * through startForeground.
   */
  public void updateNotifi(Tracks tracks, boolean checkIsplay) {
    setLockScreen(tracks);
    int newNotifyMode = NOTIFY_MODE_BACKGROUND;
    if (this.isPlaying()) {
      newNotifyMode = NOTIFY_MODE_FOREGROUND;
    }
    if (notifyMode != newNotifyMode && newNotifyMode == NOTIFY_MODE_BACKGROUND) {
      stopForeground(false);
    }
    if (newNotifyMode == NOTIFY_MODE_FOREGROUND) {
      startForeground(ID_NOTIFI,
              showNotifi(tracks, checkIsplay));
    } else if (newNotifyMode == NOTIFY_MODE_BACKGROUND) {
      mNotificationManager.notify(ID_NOTIFI,
              showNotifi(tracks, checkIsplay));
    }
    notifyMode = newNotifyMode;
  }

  @SuppressLint("CheckResult")
  @Override
  public void playAudio(Tracks tracks) {
    // Stored before the null check, so a null track is remembered too and pauseAudio then skips
    // its notification update.
    this.tracks = tracks;
    if (tracks == null) {
      return;
    }
    // A request for the track that is already playing (same id) is ignored so it does not start
    // over; a paused copy of the same track is still passed to the manager.
    if (isPlaying() && getUseAudio() != null && getUseAudio().getId() == tracks.getId()) {
      return;
    }
    mediaManager.playAudio(tracks);
    // Set after the manager takes the track, so the repeat handling applies to it.
    setAudioCompletionListener(mediaManager);
    if (tracks != null) {
      // Each new track gets a fresh session and focus request before the channel and notification
      // are set up.
      initMediaCompat();
      @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
              PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
      wakeLock.setReferenceCounted(false);

      mNotificationManager = NotificationManagerCompat.from(this);
      createNotificationChannel();
      updateNotifi(tracks, true);
    }

    ObserverUtils.getInstance().notifyObservers(new ObsNotifiAll(ServiceConstant.ACITON_PLAY));
  }

  @Override
  public boolean isPlaying() {
    // False until the manager exists.
    return  mediaManager != null ?mediaManager.isPlaying() : false;
  }

  @Override
  public void replayAudio() {
    if(mediaManager == null){
      return;
    }
    mediaManager.replayAudio();
    if (mediaManager.getTracks() != null) {
      initMediaCompat();
      updateNotifi(mediaManager.getTracks(), true);
    }

    ObserverUtils.getInstance()
        .notifyObservers(new ObsNotifiAll(ServiceConstant.ACITON_PLAY));
  }

  @Override
  public void pauseAudio() {
    if(mediaManager == null){
      return;
    }
    statusMedia = false;
    mediaManager.pauseAudio();
    // Uses the track last passed to playAudio, not the manager's current track; before any play
    // there is no notification to update.
    if (tracks != null) {
      updateNotifi(tracks, isPlaying());
    }
    ObserverUtils.getInstance().notifyObservers(new ObsNotifiAll(ServiceConstant.ACITON_PLAY));
  }

  @Override
  public void stopAudio() {
    mediaManager.stopSoundFromMedia();
    ObserverUtils.getInstance().notifyObservers(new ObsNotifiAll(ServiceConstant.ACITON_PLAY));
  }

  @Override
  public void nextAudio() {
    int idAudio = 0;
    if (getUseAudio() == null) {
      idAudio = 0;
    } else {
      idAudio = getUseAudio().getId();
    }
    List<Tracks>listTracksQueue = Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm());
    // An empty queue stops playback instead of choosing a track.
    if (listTracksQueue.size() == 0) {
      stopAudio();
      return;
    }
    // Shuffle draws from the whole queue, current track included; drawing the track that is still
    // playing makes playAudio return without change.
    if (PreferenceUtils.getShuffleMode()) {
      Random random = new Random();
      int positionRandom = random.nextInt(listTracksQueue.size());
      playAudio(listTracksQueue.get(positionRandom));
    } else {
      int position = 0;
      for (int i = 0; i < listTracksQueue.size(); i++) {
        if (listTracksQueue.get(i).getId() == idAudio) {
          position = i;
        }
      }
      if (position == listTracksQueue.size() - 1) {
        if (listTracksQueue.get(0) != null) {
          playAudio(listTracksQueue.get(0));
        }
      } else {
        if (listTracksQueue.get(position + 1) != null) {
          playAudio(listTracksQueue.get(position + 1));
        }
      }
    }
    ObserverUtils.getInstance()
        .notifyObservers(new ObsNotifiAll(ServiceConstant.ACITON_NEXT));
  }

  @Override
  public void previousAudio() {
    int idAudio = 0;
    if (getUseAudio() == null) {
      idAudio = 0;
    } else {
      idAudio = getUseAudio().getId();
    }

    List<Tracks>listTracksQueue = Toolbox.getListAudioNonQuery(RealmController.getListQueueRealm());
    if (listTracksQueue.size() == 0) {
      stopAudio();
      return;
    }
    int position = 0;

    for (int i = 0; i < listTracksQueue.size(); i++) {
      if (listTracksQueue.get(i).getId() == idAudio) {
        position = i;
      }
    }
    if (position == 0) {
      playAudio(listTracksQueue.get(listTracksQueue.size() - 1));
    } else {
      playAudio(listTracksQueue.get(position - 1));
    }
    ObserverUtils.getInstance().notifyObservers(new ObsNotifiAll(ServiceConstant.ACITON_PREVIOUS));
  }

  @Override
  public Tracks getUseAudio() {
    return mediaManager.getTracks();
  }

  @Override
  public int[] getDuration() {
    int[] duration = new int[]{0,0};
    if(mediaManager != null) {
      duration = mediaManager.getDuration();
    }
    return duration;
  }

  @Override
  public void seekTo(int time) {
    if(mediaManager != null){
        mediaManager.seekTo(time);
    }
  }
}
