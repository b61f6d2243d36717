/*
 * Plays alpha 1 to 0 and translationY from 0 to minus the view's height together, leaving the view
 * moved and invisible. The height is read when prepare runs, so a view with height 0 only fades.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Fades the view out while it slides up by its own height, where it stays hidden until the
 * next SlideInDownAnimator.
 * YoYo resets the view (scale 1, alpha 1, no translation) before prepare, so the start values are
 * given here.
 */
public class SlideOutUpAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(target, "translationY", 0f, -target.getHeight()));
    }
}
