/*
 * Playback control contract covering play, pause, stop, replay, track stepping, the current track,
 * duration and seeking.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.base;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

public interface IMediaListener {
  void playAudio(Tracks tracks);

  boolean isPlaying();

  void replayAudio();

  void pauseAudio();

  void stopAudio();

  void nextAudio();

  void previousAudio();

  //control
  Tracks getUseAudio();

  int[] getDuration();

  void seekTo(int seek);
}
