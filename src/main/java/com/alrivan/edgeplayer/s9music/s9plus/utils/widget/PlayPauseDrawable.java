/*
 * moveTo sets or animates progress, and draw blends each corner linearly between PLAY and PAUSE by
 * that progress, so midway frames are a morph rather than a cross-fade. Paint is plain white fill;
 * setAlpha and setColorFilter change only the paint and redraw.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A white play triangle or pause bars, in a centred square half the size of the bounds. The
 * shape is two quadrilaterals: the two halves of the triangle, or the two bars, so an animated
 * change moves each corner from one shape to the other. The holder's colour filter tints it.
 */
public class PlayPauseDrawable extends Drawable {

    private static final long DURATION_MS = 200;
    // Corners (x, y) of both quadrilaterals within a unit square, for each shape.
    private static final float[] PLAY = {0f, 0f, .5f, .25f, .5f, .75f, 0f, 1f,
            .5f, .25f, 1f, .5f, 1f, .5f, .5f, .75f};
    /**
     * 16 values in each array: 8 points, that is 2 quadrilaterals of 4 corners. The triangle
     * halves share the points (.5, .25) and (.5, .75).
     */
    private static final float[] PAUSE = {0f, 0f, .35f, 0f, .35f, 1f, 0f, 1f,
            .65f, 0f, 1f, 0f, 1f, 1f, .65f, 1f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 0 shows play, 1 shows pause.
     */
    private float progress = 0f;
    /**
     * At most one animator runs. A new request cancels it, then starts from wherever progress
     * stopped.
     */
    private ValueAnimator animator;

    public PlayPauseDrawable(Context context) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPlay(boolean animate) {
        moveTo(0f, animate);
    }

    public void setPause(boolean animate) {
        moveTo(1f, animate);
    }

    private void moveTo(float target, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // No animation is needed, or the shape is already there: progress is set at once.
        if (!animate || progress == target) {
            progress = target;
            invalidateSelf();
            return;
        }
        // Starts from the current progress, so reversing at 0.4 moves back smoothly, though still
        // over the full 200 ms.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The square's side is half the smaller dimension, e.g. 100x80 bounds give a 40px square
        // centred in them.
        float side = Math.min(bounds.width(), bounds.height()) / 2f;
        float left = bounds.exactCenterX() - side / 2;
        float top = bounds.exactCenterY() - side / 2;
        path.reset();
        for (int i = 0; i < PLAY.length; i += 2) {
            float x = left + side * (PLAY[i] + (PAUSE[i] - PLAY[i]) * progress);
            float y = top + side * (PLAY[i + 1] + (PAUSE[i + 1] - PLAY[i + 1]) * progress);
            // Every fourth point (i a multiple of 8) starts a new quadrilateral; the close ends
            // the one before it.
            if (i % 8 == 0) {
                path.close();
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because the shape leaves transparent pixels around and between its parts.
        return PixelFormat.TRANSLUCENT;
    }
}
