/*
 * A YoYo BaseViewAnimator that scales both axes together, so the view keeps its proportions; alpha
 * and position are not animated. Duration and interpolator come from the YoYo call that plays it.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Zooms the view from half size to full size, e.g. the player's cover when playback starts.
 * YoYo resets the view (scale 1, alpha 1, no translation) before prepare, so the start values are
 * given here.
 */
public class CustomZoomInAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1f));
    }
}
