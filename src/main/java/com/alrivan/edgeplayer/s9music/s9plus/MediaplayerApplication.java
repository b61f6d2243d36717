/*
 * Application subclass that, at process start, stores itself as a static Context, initialises the
 * Realm database and then runs PreferenceUtils.init(), in that order.
 */
package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Application;
import android.content.Context;

import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;

import io.realm.Realm;

public class MediaplayerApplication extends Application {

    private static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        MediaplayerApplication.setInstance(this);
        Realm.init(this);
        PreferenceUtils.init();
    }

    /**
     * The first call wins: later calls leave the stored instance unchanged, and synchronized keeps
     * two racing callers from both passing the null check.
     */
    public static synchronized void setInstance(MediaplayerApplication audioApp) {
        if (instance == null) {
            instance = audioApp;
        }
    }

    public static Context getInstance() {
        return instance;
    }

}
