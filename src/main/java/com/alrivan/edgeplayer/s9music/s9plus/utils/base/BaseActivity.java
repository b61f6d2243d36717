/*
 * Base screen for the app's activities, implementing ITrackListener so that BaseFragment
 * subclasses can forward to it. setContentView finds an optional layout_container panel and media
 * bottom sheet, and pads the panel below a transparent status bar. Work that needs storage access
 * is queued until permission is granted. Playback calls go to the MediaPlayerService singleton and
 * do nothing while it is absent. Queue changes are read from and written to Realm through
 * RealmController and Toolbox. Playlist, track, album and artist actions open dialogs or other
 * activities, and notify ObserverUtils observers after a change.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.dialog.ListPlaylistDialog;
import com.alrivan.edgeplayer.s9music.s9plus.dialog.RenamePlaylistDialog;
import com.alrivan.edgeplayer.s9music.s9plus.dialog.TracksInforDialog;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangePlaylist;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsDeleteTracks;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.screen.search.SearchActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController.getListQueueRealm;
import static com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController.updateAllListQueue;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.AUDIO;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.MY_PERMISSIONS_REQUEST_STORAGE;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ALBUM_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ARTIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils.createShareSongFileIntent;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox.getListAudioNonQuery;

public class BaseActivity extends AppCompatActivity implements ITrackListener {

  /**
   * Set in setContentView and null when the layout has no layout_container. Its padding is set
   * there and again in showMediaPlayer.
   */
  public LinearLayout loPanel;
  /**
   * Null when the layout has no bottom_sheet_media, in which case back presses fall through to the
   * default behaviour.
   */
  private MediaDetailBottomSheet mediaDetailBottomSheet;
  /**
   * Work waiting on storage permission. All entries run and the list is cleared when the grant
   * arrives. On denial they stay queued, and run if a later request is granted.
   */
  private List<Callable<Void>> callables = new ArrayList<>();
  /**
   * True from the system request until its answer arrives.
   */
  private boolean isRequestingStorage;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reapplied on each resume, so the gradient background holds whatever a subclass set before.
    getWindow().setBackgroundDrawableResource(R.drawable.shape_gradient_f2f2f2);
  }

  @Override
  public void setContentView(int layoutResID) {
    // The views below can only be found after the layout is inflated by this call, so the lookups
    // must stay after it.
    super.setContentView(layoutResID);
    loPanel = findViewById(R.id.layout_container);
    mediaDetailBottomSheet = findViewById(R.id.bottom_sheet_media);

    if (loPanel != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (Toolbox.getHeightStatusBar(BaseActivity.this) > 0) {
          // On Lollipop and later, the top padding equals the status bar height so that content
          // starts below the transparent status bar set next.
          loPanel.setPadding(0, Toolbox.getHeightStatusBar(BaseActivity.this), 0, 0);
        }
      }
      // Only layouts with the panel get a transparent status bar, because only they receive the
      // compensating padding.
      Toolbox.setStatusBarHomeTransparent(BaseActivity.this, true);
    }
  }

  @Override
  public void onBackPressed() {
    // When a bottom sheet exists and checkBottomVisiable() returns false, the press is swallowed
    // and the activity stays open.
    if (mediaDetailBottomSheet != null && !mediaDetailBottomSheet.checkBottomVisiable()) {
      return;
    }
    super.onBackPressed();
  }

  public String getStringFromResource(int id) {
    return getResources().getString(id);
  }

  public void askPermissionStorage(Callable<Void> callable) throws Exception {
    // Queued before the permission check, so a grant that arrives later can replay it from the
    // list.
    callables.add(callable);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
        // Runs on the calling thread, and any exception it throws propagates out of this method.
        callable.call();
      } else {
        // The system request is made only when none is pending, so repeat calls while a
        // request is pending add no second dialog.
        if (!isRequestingStorage) {
          isRequestingStorage = true;
          // Asks for read and write together in one dialog. The answer arrives in
          // onRequestPermissionsResult under the same request code.
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            MY_PERMISSIONS_REQUEST_STORAGE);

        }
      }
    } else {
      callable.call();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_STORAGE:
        // Cleared whatever the answer, so a denial lets the next askPermissionStorage call ask
        // again.
        isRequestingStorage = false;
        // Only grantResults[0], the read permission as ordered in the request, decides the
        // outcome. An empty array, as returned for an interrupted request, counts as denial.
        if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          for (Callable<Void> cb : callables) {
            try {
              // Each callable gets its own try block, so one failure is logged and the remaining
              // queued work still runs.
              cb.call();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          callables.clear();
        }

        break;
    }
  }

  //*****------PLAY AUDIO------*****
  @Override
  public void playAudio(final Tracks tracks) {
    // With no service instance the track is neither played nor queued.
    if (MediaPlayerService.getInstance() != null) {
      MediaPlayerService.getInstance().playAudio(tracks);
      // Playing a track also adds it to the Realm queue through addAudioToQueue.
      addAudioToQueue(tracks);
    }
  }

  @Override
  public boolean isPlaying() {
    if (MediaPlayerService.getInstance() != null) {
      return MediaPlayerService.getInstance().isPlaying();
    }
    return false;
  }

  @Override
  public void replayAudio() {
    if (MediaPlayerService.getInstance() != null) {
      MediaPlayerService.getInstance().replayAudio();
    }
  }

  @Override
  public void pauseAudio() {
    if (MediaPlayerService.getInstance() != null) {
      MediaPlayerService.getInstance().pauseAudio();
    }
  }

  @Override
  public void stopAudio() {
    if (MediaPlayerService.getInstance() != null) {
      MediaPlayerService.getInstance().stopAudio();
    }
  }

  @Override
  public void nextAudio() {
    if (MediaPlayerService.getInstance() != null) {
      MediaPlayerService.getInstance().nextAudio();
    }
  }

  @Override
  public void previousAudio() {
    if (MediaPlayerService.getInstance() != null) {
      MediaPlayerService.getInstance().previousAudio();
    }
  }

  @Override
  public void showMediaPlayer(Tracks audio) {

    // The audio argument is not read here; only the panel padding changes. The bottom padding of
    // _50sdp applies in both branches, while the top is the status bar height or _20sdp.
    if (loPanel != null && mediaDetailBottomSheet != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Toolbox.getHeightStatusBar(BaseActivity.this) > 0) {
        loPanel.setPadding(0, Toolbox.getHeightStatusBar(BaseActivity.this), 0, getResources().getDimensionPixelOffset(R.dimen._50sdp));
      } else {
        loPanel.setPadding(0, getResources().getDimensionPixelOffset(R.dimen._20sdp), 0, getResources().getDimensionPixelOffset(R.dimen._50sdp));
      }
    }
  }

  @Override
  public void addAudioToQueue(Tracks audio) {
    //add to queue
    Toolbox.insertAndUpdateAudio(getListQueueRealm(), audio);

  }

  @Override
  public void addPlaylist(List<Tracks> list) {
    ListPlaylistDialog dialog = ListPlaylistDialog.getInstance(this, list);
    dialog.show();
  }

  @SuppressLint("NewApi")
  @Override
  public void playNext(Tracks tracks) {
    //add to queue
    Toolbox.insertAndUpdateAudio(getListQueueRealm(), tracks);

    // Moves the playing track to index 0 and the added track to index 1. Example: [A,B,C,D],
    // playing C, added D gives [C,A,B,D], then [C,D,A,B]; playing D, added B gives [D,A,B,C],
    // where B has moved one on, then [D,B,A,C].
    List<Tracks> lstTracks = getListAudioNonQuery(getListQueueRealm());
    // Both positions default to 0, so a track missing from the queue, or no current track, is
    // treated as sitting at index 0.
    int position_playing_audio = 0;
    int position_tracks_added = 0;
    for (int i = 0; i < lstTracks.size(); i++) {
      // If the same id appears more than once, the last match wins for both positions.
      if (lstTracks.get(i).getId() == tracks.getId()) {
        position_tracks_added = i;
      }
      if (getUseAudio() != null && lstTracks.get(i).getId() == getUseAudio().getId()) {
        position_playing_audio = i;
      }
    }

    // Nothing is reordered or saved when the added track is the playing one or the queue holds a
    // single entry.
    if (position_tracks_added != position_playing_audio && lstTracks.size() != 1) {
      if (position_playing_audio > 0) {
        for (int i = position_playing_audio; i > 0; i--) {
          Collections.swap(lstTracks, i, i - 1);
        }
        // Moving the playing track to the front shifts every earlier entry right by one, so an
        // added track that was before it is now one index later.
        if (position_tracks_added < position_playing_audio) {
          position_tracks_added++;
        }
      }
      // An added track already at index 1 stays there. A track at index 0 only happens when
      // nothing was found or playing, and it is left in place.
      if (position_tracks_added > 1) {
        for (int i = position_tracks_added; i > 1; i--) {
          Collections.swap(lstTracks, i, i - 1);
        }
      }
      // The reordered list replaces the whole stored queue.
      updateAllListQueue(getListQueueRealm(), lstTracks);
    }
  }

  @Override
  public void openVolume() {
    // Makes the hardware volume keys control the music stream while this activity is in front.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
    // ADJUST_SAME with FLAG_SHOW_UI shows the system volume panel without changing the level.
    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
  }

  @Override
  public void renamePlayLsit(Playlist playlist) {
    RenamePlaylistDialog dialog = RenamePlaylistDialog.getInstance(this, playlist, new RenamePlaylistDialog.OnResult() {
      @Override
      public void createSuccess() {
        // After a successful rename, observers are told the playlists changed and this activity
        // closes.
        ObserverUtils.getInstance().notifyObservers(new ObsChangePlaylist());
        finish();
      }
    });
    dialog.show();
  }

  @Override
  public void deletePlayList(final Playlist playlist) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this)
      .setTitle(getString(R.string.delete_playlist))
      .setMessage(getString(R.string.reques_delete_playlist, playlist.getName()))
      .setNegativeButton(getString(R.string.progress_dialog_cancel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      })
      .setPositiveButton(getString(R.string.delete), (dialog, which) -> {
        // deletePlaylists takes a list, so the single playlist is wrapped in one.
        List<Playlist> lst = new ArrayList<>();
        lst.add(playlist);
        PlaylistsUtil.deletePlaylists(BaseActivity.this, lst);
        ObserverUtils.getInstance().notifyObservers(new ObsChangePlaylist());
        finish();
      });

    builder.show();
  }

  @Override
  public void openSearch() {
    Intent intent = new Intent(this, SearchActivity.class);
    startActivity(intent);
  }

  @Override
  public void setListAudioPlaying(List<Tracks> audios, String queueName) {
    // The stored queue is replaced only when the name differs. For example, with "album" already
    // stored, a call with "album" keeps the old queue even if the new audios list differs.
    if (!PreferenceUtils.getPlayListQueueName().equals(queueName)) {
      updateAllListQueue(getListQueueRealm(), audios);
      PreferenceUtils.setPlayListQueueName(queueName);
    }
  }

  @Override
  public List<Tracks> getListAudioPlaying() {
    // Read from Realm on each call, with no caching.
    return getListAudioNonQuery(getListQueueRealm());
  }


  @Override
  public boolean deleteAudio(Tracks tracks) {
    // Returns true as soon as the dialog is shown, before the user answers, so the result does not
    // report whether anything was deleted.
    new MaterialDialog.Builder(this)
        .title(getString(R.string.request_detele_audio))
        .content(getString(R.string.you_want_delete, tracks.getTitle()))
        .positiveText(getString(R.string.delete)).negativeText(getString(R.string.cancel))
        .onPositive((dialog1, which) -> {
          if (tracks != null) {
            // deleteTracks takes an array of ids, so the single id is wrapped in one.
            long [] array_id_song = {tracks.getId()};
            MusicUtils.deleteTracks(BaseActivity.this, array_id_song);
            ObserverUtils.getInstance().notifyObservers(new ObsDeleteTracks());
            Toast.makeText(BaseActivity.this, getString(R.string.delete_successfuly), Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(BaseActivity.this, getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
          }
        }).onNegative((dialog1, which) -> dialog1.dismiss())
        .show();
    return true;
  }

  @Override
  public Tracks getUseAudio() {
    // Null when the service is absent or has no current track.
    if (MediaPlayerService.getInstance() != null && MediaPlayerService.getInstance().getUseAudio() != null) {
      return MediaPlayerService.getInstance().getUseAudio();
    }
    return null;
  }

  @Override
  public int[] getDuration() {
    if (MediaPlayerService.getInstance() != null) {
      return MediaPlayerService.getInstance().getDuration();
    }

    //no service running: return empty duration
    return new int[]{0, 0};
  }

  @Override
  public void seekTo(int seek) {
    if (MediaPlayerService.getInstance() != null) {
      MediaPlayerService.getInstance().seekTo(seek);
    }
  }

  @Override
  public void goToAlbum(Tracks audio) {
    // Looks the album up by the track's album id and opens the first match. A null or empty result
    // shows a toast instead.
    List<Album> albums = MusicProvider.getListAlbumWith(this, audio.getIdAlbum(), AUDIO);
    if (albums != null && albums.size() > 0) {
      Intent intent = new Intent(this, AlbumInforActivity.class);
      intent.putExtra(OPEN_ALBUM_DETAIL, albums.get(0));
      startActivity(intent);
    } else {
      Toast.makeText(this, R.string.no_find_album, Toast.LENGTH_LONG).show();
    }

  }

  @Override
  public void goToArtist(Tracks audio) {
    // Same lookup as goToAlbum, keyed by the track's artist id and opening ArtistInforActivity.
    List<Artist> artists = MusicProvider.getListArtistWith(BaseActivity.this, audio.getArtistId(), AUDIO);
    if (artists != null && artists.size() > 0) {
      Intent intent = new Intent(this, ArtistInforActivity.class);
      intent.putExtra(OPEN_ARTIST_DETAIL, artists.get(0));
      startActivity(intent);
    } else {
      Toast.makeText(this, R.string.no_find_artist, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void share(Tracks track) {
    // The chooser has no title, so the system default heading is shown.
    Intent chooser = Intent.createChooser(createShareSongFileIntent(track, this), null);
    startActivity(chooser);
  }

  @Override
  public void openDetails(Tracks track) {
    TracksInforDialog dialog = TracksInforDialog.getInstance(BaseActivity.this, track);
    // Back presses and touches outside do not dismiss this dialog.
    dialog.setCancelable(false);
    dialog.show();
  }

  @Override
  public void setAudioSystem(Tracks currentaudio, int type_system) {

    String typeName;
    // Any type other than ringtone or alarm is labelled as notification, while the raw type_system
    // value is still passed to RingtoneManager.
    if (type_system == RingtoneManager.TYPE_RINGTONE) {
      typeName = getResources().getString(R.string.ringtone);
    } else if (type_system == RingtoneManager.TYPE_ALARM) {
      typeName = getResources().getString(R.string.alarm);
    } else {
      typeName = getResources().getString(R.string.notification);
    }
    //show dialog confirm
    AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this)
        .setTitle(getString(R.string.app_name))
        .setMessage(getString(R.string.ques_set_audio_system, currentaudio.getTitle(), typeName))
        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
          // On Marshmallow and later, changing system sounds needs the user-granted write-settings
          // permission. Without it, this opens the settings screen for this package and sets
          // nothing, so the user must confirm again after granting.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(BaseActivity.this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
          } else {
            // The track's data string is parsed as the Uri stored as the default sound for
            // type_system.
            RingtoneManager.setActualDefaultRingtoneUri(BaseActivity.this, type_system, Uri.parse(currentaudio.getData()));
            Toast.makeText(BaseActivity.this, getString(R.string.set_audio_system_success, typeName), Toast.LENGTH_LONG).show();
          }
        });

    builder.show();
  }
}
