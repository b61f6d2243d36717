/*
 * Plays alpha 0 to 1 and translationY from minus the view's height to 0 together. The height is
 * read when prepare runs, so a view not yet laid out, with height 0, only fades.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Fades the view in while it slides down from one own height above into its place.
 * YoYo resets the view (scale 1, alpha 1, no translation) before prepare, so the start values are
 * given here.
 */
public class SlideInDownAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 0f));
    }
}
