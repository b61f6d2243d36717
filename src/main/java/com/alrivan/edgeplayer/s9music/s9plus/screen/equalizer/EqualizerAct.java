/*
 * Hosts the equalizer screen. It reads the audio session id from the MediaPlayerService
 * singleton's player when both exist. It then puts an EqualizerFragment, built with that id and a
 * fixed accent color, into the eqFrame container.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.equalizer;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;

public class EqualizerAct extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        initView();
    }

    private void initView() {
        // Stays 0 when the service or its player is missing, so the fragment is then built with
        // session 0.
        int audioSessionId = 0;
        if (MediaPlayerService.getInstance()!=null && MediaPlayerService.getInstance().getMediaPlayer() != null) {
            audioSessionId = MediaPlayerService.getInstance().getMediaPlayer().getAudioSessionId();
        }
        EqualizerFragment equalizerFragment = EqualizerFragment.newBuilder()
                .setAccentColor(getResources().getColor(R.color.color_25c0ff))
                .setAudioSessionId(audioSessionId)
                .build();
        getSupportFragmentManager().beginTransaction().replace(R.id.eqFrame, equalizerFragment).commit();
    }
}
