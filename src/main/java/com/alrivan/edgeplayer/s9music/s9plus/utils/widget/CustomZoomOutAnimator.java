/*
 * A YoYo BaseViewAnimator that scales both axes together to 0.5; an ObjectAnimator leaves its last
 * value set, so the view stays small after it ends. Alpha and position are not touched, and
 * duration comes from the caller.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Zooms the view from full size to half size and leaves it there, e.g. the player's cover
 * when playback pauses. The end scale is exactly 0.5, which the caller checks.
 * YoYo resets the view (scale 1, alpha 1, no translation) before prepare, so the start values are
 * given here.
 */
public class CustomZoomOutAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.5f));
    }
}
