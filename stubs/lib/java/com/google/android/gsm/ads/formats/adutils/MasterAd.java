package com.google.android.gsm.ads.formats.adutils;

import android.content.Context;

/**
 * Stand-in for the ad network's helper MasterAd, which no registry serves. The ad network is not
 * rebuilt: showAds shows nothing.
 */
public class MasterAd {

    private static MasterAd instance;

    private MasterAd() {
    }

    public static MasterAd getInstance(Context context) {
        if (instance == null) {
            instance = new MasterAd();
        }
        return instance;
    }

    public void showAds() {
    }
}
