package com.kabouzeid.appthemehelper.util;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for TintHelper of the appthemehelper library (com.kabouzeid:app-theme-helper), which
 * no registry serves. Only setTintAuto, the one member the app calls.
 */
public final class TintHelper {

    private TintHelper() {
    }

    /**
     * Tints the image of an ImageView; its colour filter also applies to drawables set on it later.
     * The app passes background false only.
     */
    public static void setTintAuto(View view, int color, boolean background) {
        // Only ImageViews are tinted here, and background is ignored. The library's setTintAuto
        // also tints other widgets, such as check boxes, seek bars and text fields, and it tints
        // the view's background when background is true.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
