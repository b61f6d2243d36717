/*
 * Forwards every ITrackListener call unchanged to the hosting activity, so fragments share its
 * playback service access, Realm queue and dialogs. Each call casts getActivity() to BaseActivity.
 * The fragment must therefore be attached to a BaseActivity when called: a detached fragment gets
 * null and throws NullPointerException, and another host type throws ClassCastException. Return
 * values come straight from the activity. For example, isPlaying gives false and getDuration gives
 * {0, 0} when no playback service instance exists.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.base;

import android.support.v4.app.Fragment;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

import java.util.List;

public class BaseFragment extends Fragment implements ITrackListener {
  @Override
  public void playAudio(Tracks tracks) {
    ((BaseActivity) getActivity()).playAudio(tracks);
  }

  @Override
  public boolean isPlaying() {
    return ((BaseActivity) getActivity()).isPlaying();
  }

  @Override
  public void replayAudio() {
    ((BaseActivity) getActivity()).replayAudio();
  }

  @Override
  public void pauseAudio() {
    ((BaseActivity) getActivity()).pauseAudio();
  }

  @Override
  public void stopAudio() {
    ((BaseActivity) getActivity()).stopAudio();
  }

  @Override
  public void nextAudio() {
    ((BaseActivity) getActivity()).nextAudio();
  }

  @Override
  public void previousAudio() {
    ((BaseActivity) getActivity()).previousAudio();
  }

  @Override
  public void showMediaPlayer(Tracks audio) {
    ((BaseActivity) getActivity()).showMediaPlayer(audio);
  }

  @Override
  public void addAudioToQueue(Tracks audio) {
    ((BaseActivity) getActivity()).addAudioToQueue(audio);
  }

  @Override
  public void addPlaylist(List<Tracks> list) {
    ((BaseActivity) getActivity()).addPlaylist(list);
  }

  @Override
  public void playNext(Tracks tracks) {
    ((BaseActivity) getActivity()).playNext(tracks);
  }

  @Override
  public void openVolume() {
    ((BaseActivity) getActivity()).openVolume();
  }

  @Override
  public void renamePlayLsit(Playlist playlist) {
    ((BaseActivity) getActivity()).renamePlayLsit(playlist);
  }

  @Override
  public void deletePlayList(Playlist playlist) {
    ((BaseActivity) getActivity()).deletePlayList(playlist);
  }

  @Override
  public void openSearch() {
    ((BaseActivity) getActivity()).openSearch();
  }

  @Override
  public void setListAudioPlaying(List<Tracks> audios, String queueName) {
    ((BaseActivity) getActivity()).setListAudioPlaying(audios, queueName);
  }

  @Override
  public List<Tracks> getListAudioPlaying() {
    return ((BaseActivity) getActivity()).getListAudioPlaying();
  }

  @Override
  public boolean deleteAudio(Tracks tracks) {
    // True as soon as the confirmation dialog is shown, not after a deletion.
    return ((BaseActivity) getActivity()).deleteAudio(tracks);
  }

  @Override
  public Tracks getUseAudio() {
    return ((BaseActivity) getActivity()).getUseAudio();
  }

  @Override
  public int[] getDuration() {
    return ((BaseActivity) getActivity()).getDuration();
  }

  @Override
  public void seekTo(int seek) {
    ((BaseActivity) getActivity()).seekTo(seek);
  }

  @Override
  public void goToAlbum(Tracks audio) {
    ((BaseActivity) getActivity()).goToAlbum(audio);
  }

  @Override
  public void goToArtist(Tracks audio) {
    ((BaseActivity) getActivity()).goToArtist(audio);
  }

  @Override
  public void share(Tracks tracks) {
    ((BaseActivity) getActivity()).share(tracks);
  }

  @Override
  public void openDetails(Tracks tracks) {
    ((BaseActivity) getActivity()).openDetails(tracks);
  }

  @Override
  public void setAudioSystem(Tracks currentaudio, int type_system) {
    ((BaseActivity) getActivity()).setAudioSystem(currentaudio, type_system);
  }
}
