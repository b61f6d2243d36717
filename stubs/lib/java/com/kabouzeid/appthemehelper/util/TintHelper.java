package com.kabouzeid.appthemehelper.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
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
     * Tints the view's background when background is true, else the image of an ImageView. The
     * ImageView's colour filter also applies to drawables set on it later.
     */
    public static void setTintAuto(View view, int color, boolean background) {
        if (background) {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable.mutate());
                DrawableCompat.setTint(drawable, color);
                view.setBackground(drawable);
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
