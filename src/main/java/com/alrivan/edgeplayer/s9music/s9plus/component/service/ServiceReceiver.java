/*
 * Turns hardware media-button broadcasts into the app's own playback actions. Only key-down events
 * for play-pause, next and previous are forwarded through ServiceConstant.broadcastIntent; all
 * other keys, key-up events and intents without a key event are dropped.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Needs a public no-argument constructor so the system can create it when a matching broadcast
 * arrives.
 */
public class ServiceReceiver extends BroadcastReceiver {


    public ServiceReceiver() {
        // Needed for reflection
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // A media-button intent can arrive without a KeyEvent extra; there is then nothing to
            // map.
            if (event == null) {
                return;
            }
            final int keycode = event.getKeyCode();
            final int keyAction = event.getAction();


            // Each press sends both a down and an up event, so acting only on ACTION_DOWN forwards
            // one command per press instead of two.
            if (keyAction != KeyEvent.ACTION_DOWN) {
                return;
            }

            // Any other key code, such as stop or a volume key, falls through with no action.
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    ServiceConstant.broadcastIntent(context,
                            ServiceConstant.ACITON_PLAY, "");
                    break;

                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    ServiceConstant.broadcastIntent(context,
                            ServiceConstant.ACITON_NEXT, "");
                    break;

                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    ServiceConstant.broadcastIntent(context,
                            ServiceConstant.ACITON_PREVIOUS, "");
                    break;
            }
        }
    }
}
