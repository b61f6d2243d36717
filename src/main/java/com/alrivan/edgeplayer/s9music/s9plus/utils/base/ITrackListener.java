/*
 * Extends playback control with queue editing, playlist rename and delete, search, and per-track
 * actions such as album and artist navigation, sharing, details, deletion and setting system
 * sounds. BaseActivity implements these and BaseFragment forwards to it.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.base;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

import java.util.List;

public interface ITrackListener extends IMediaListener {
    void showMediaPlayer(Tracks audio);

    void playNext(Tracks tracks);

    void openVolume();

    void renamePlayLsit(Playlist playlist);

    void deletePlayList(Playlist playlist);

    void openSearch();

    void addAudioToQueue(Tracks audio);

    void addPlaylist(List<Tracks> list);

    /**
     * queueName identifies the list, and an implementation may skip the update when the name
     * matches the stored one.
     */
    void setListAudioPlaying(List<Tracks> audios, String queueName);

    List<Tracks> getListAudioPlaying();

    boolean deleteAudio(Tracks tracks);

    void goToAlbum(Tracks audio);

    void goToArtist(Tracks audio);

    void share(Tracks tracks);

    void openDetails(Tracks tracks);

    void setAudioSystem(Tracks currentaudio, int type_system);
}
