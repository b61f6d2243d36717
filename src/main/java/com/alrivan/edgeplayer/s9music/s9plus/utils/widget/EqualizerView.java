/*
 * Three bars, each one fifth of the content width, with a gap of one bar between them. animateBars
 * starts a frame Runnable that posts itself every 100 ms, raising step and redrawing; stopBars
 * removes it and redraws the bars at their fixed heights. onDraw picks the heights from the
 * animating flag.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alrivan.edgeplayer.s9music.s9plus.R;

/**
 * Three bars marking the playing row. animateBars makes them rise and fall; stopBars holds them
 * at fixed heights.
 */
public class EqualizerView extends View {

    private static final long FRAME_MS = 100;
    private static final float[] STATIC_HEIGHTS = {0.5f, 0.8f, 0.35f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating = false;
    private int step = 0;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step++;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_1373bd));
    }

    public void animateBars() {
        // The guard stops a second call from starting a second posting chain, which would double
        // the frame rate.
        if (!animating) {
            animating = true;
            postDelayed(frame, FRAME_MS);
        }
    }

    public void stopBars() {
        animating = false;
        removeCallbacks(frame);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float barWidth = w / 5f;
        float bottom = getPaddingTop() + h;
        for (int i = 0; i < 3; i++) {
            // abs(sin) is scaled into the range 0.2 to 1, so a bar never disappears. Each bar's
            // phase is 1.3 radians apart, so the three bars move out of step.
            float fraction = animating
                    ? 0.2f + 0.8f * Math.abs((float) Math.sin(step * 0.45 + i * 1.3))
                    : STATIC_HEIGHTS[i];
            // Bars start at 0, 2 and 4 bar widths, e.g. content 50px wide gives 10px bars at 0, 20
            // and 40.
            float left = getPaddingLeft() + i * 2 * barWidth;
            canvas.drawRect(left, bottom - h * fraction, left + barWidth, bottom, paint);
        }
    }
}
