/*
 * Holds the broadcast action strings shared by the notification buttons and MediaPlayerService's
 * receiver, and the quit action that onStartCommand checks. broadcastIntent sends an action
 * broadcast that carries its value as an extra.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.service;

import android.content.Context;
import android.content.Intent;

public class ServiceConstant {
    public static final String ACITON_PLAY =  "com.alrivan.edgeplayer.s9music.s9plus.component.service.action.play";
    public static final String ACITON_PREVIOUS =  "com.alrivan.edgeplayer.s9music.s9plus.component.service.action.previous";
    public static final String ACITON_NEXT =  "com.alrivan.edgeplayer.s9music.s9plus.component.service.action.next";
    public static final String ACITON_CLICK_NOTIFI =  "com.alrivan.edgeplayer.s9music.s9plus.servicen.click.notification";
    public static final String ACTION_QUIT = "action quit";
    /**
     * Sends a broadcast with the given action, carrying the value as an extra under the same key.
     */
    public static void broadcastIntent(Context mContext, String key, String exts) {
        Intent intent = new Intent();
        intent.putExtra(key, exts);
        // The key doubles as the action, so a receiver filtering on that action reads the extra
        // with the same string.
        intent.setAction(key);
        mContext.sendBroadcast(intent);
    }
}
