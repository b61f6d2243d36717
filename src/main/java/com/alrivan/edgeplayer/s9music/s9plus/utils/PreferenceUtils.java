/*
 * Reads and writes playback settings in the app's default SharedPreferences, which init() fetches
 * through MediaplayerApplication. Every setter commits with apply(), so the value is visible to
 * getters at once while the disk write happens in the background. Every getter supplies a default
 * for a key that was never written. BaseActivity uses the stored queue name to decide whether a
 * new queue must replace the stored one.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alrivan.edgeplayer.s9music.s9plus.MediaplayerApplication;

public class PreferenceUtils {
  public static final String REPEAT_MODE = "repeat_mode";
  public static final String SHUFFLE_MODE = "shuffle_mode";

  public static final String REPEAT_ALL = "repeat_all";
  public static final String REPEAT_ONLY_ONE = "repeat_only_on";
  public static final String REPEAT_NON = "repeat_non";
  public static final String FLAG_TIME_SLEEP = "time sleep";
  public static final String ID_FAVORITE = "id favorite";
  public static final String PLAY_LIST_QUEUE_NAME = "queue_name";

  /**
   * Null until init() runs. Every accessor below dereferences it, so calling any of them before
   * init() throws NullPointerException.
   */
  private static SharedPreferences preferences;

  public static synchronized void init() {
    preferences = PreferenceManager.getDefaultSharedPreferences(MediaplayerApplication.getInstance());
  }

  public static void setTimeSleep(long timeSleep) {
    preferences.edit().putLong(FLAG_TIME_SLEEP, timeSleep).apply();
  }

  public static long getTimeSleep() {
    // Gives -1 when no sleep time has been stored.
    return preferences.getLong(FLAG_TIME_SLEEP, -1);
  }

  public static void setRepeatMode(String repeatMode) {
    preferences.edit().putString(REPEAT_MODE, repeatMode).apply();
  }

  public static String getRepeatMode() {
    // With no stored value, repeat mode reads as REPEAT_ALL.
    return preferences.getString(REPEAT_MODE, REPEAT_ALL);
  }

  public static void setShuffleMode(boolean shuffleMode) {
    preferences.edit().putBoolean(SHUFFLE_MODE, shuffleMode).apply();
  }

  public static boolean getShuffleMode() {
    return preferences.getBoolean(SHUFFLE_MODE, false);
  }

  public static void setIdFavorite(int idFavorite) {
    preferences.edit().putInt(ID_FAVORITE, idFavorite).apply();
  }

  public static int getIdFavorite() {
    // Gives -1 when no favorite id has been stored.
    return preferences.getInt(ID_FAVORITE, -1);
  }

  public static void setPlayListQueueName(String playListQueueName) {
    preferences.edit().putString(PLAY_LIST_QUEUE_NAME, playListQueueName).apply();
  }

  public static String getPlayListQueueName() {
    // Gives an empty string when nothing is stored, so the first setListAudioPlaying call with a
    // non-empty name always replaces the queue.
    return preferences.getString(PLAY_LIST_QUEUE_NAME, "");
  }
}
