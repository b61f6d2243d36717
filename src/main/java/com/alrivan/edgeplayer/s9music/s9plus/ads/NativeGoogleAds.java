/*
 * A view that draws nothing and reports zero height, whatever its parent allows.
 */
package com.alrivan.edgeplayer.s9music.s9plus.ads;

import android.content.Context;
import android.view.View;

/**
 * Stands in for the ad network's native ad, which is not rebuilt. The artist and playlist
 * adapters put it in the rows of null entries; it shows nothing and takes no height.
 */
public class NativeGoogleAds extends View {

    public NativeGoogleAds(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's measure spec as usual, while height is always measured as 0,
        // so the row collapses.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }
}
