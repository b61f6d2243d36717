/*
 * Draws a scroll handle on the right edge and lets a drag there move a RecyclerView. The scroll
 * listener and the touch path both write fraction, and onDraw reads it. The listener turns the
 * list's scroll offset into fraction, but only while no drag runs. A drag turns the finger's y
 * into fraction, scrolls to the matching adapter position, and stores that row's bubble text.
 * Touches do nothing until setRecyclerView has been called, because ACTION_DOWN returns false
 * while recyclerView is null.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alrivan.edgeplayer.s9music.s9plus.R;

/**
 * Fast scroller placed beside a RecyclerView. Its handle runs down the right edge and follows the
 * list; a touch in that strip drags it and scrolls the list to the same proportion. While
 * dragging, a bubble beside the handle shows the adapter's text for that row when the adapter is
 * a BubbleTextGetter.
 */
public class AlphabetScrollRecyclerView extends View {

    /**
     * Null until setRecyclerView is called. While it is null the view draws the handle at the top
     * and ignores touches.
     */
    private RecyclerView recyclerView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF handle = new RectF();
    private final float density;
    /**
     * Handle position from 0 (top of the list) to 1 (end of the list).
     */
    private float fraction = 0f;
    private boolean dragging = false;
    /**
     * Keeps the label of the last dragged-to row after the drag ends. It is drawn only while
     * dragging is true, so the stale text is never seen.
     */
    private String bubbleText = "";

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // During a drag, fraction follows the finger; without this return, the scrolls that
            // scrollListTo causes would overwrite it with the list's own offset and the handle
            // would jump.
            if (dragging) {
                return;
            }
            // Scrollable distance is the content height minus the visible height, e.g. 3000 - 1000
            // = 2000, so an offset of 500 gives fraction 0.25. When the list fits on screen the
            // range is 0 or less and the handle stays at the top.
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            fraction = range > 0 ? Math.min(1f, rv.computeVerticalScrollOffset() / (float) range) : 0f;
            invalidate();
        }
    };

    /**
     * Only the inflation constructor exists, so the view is meant to be declared in a layout.
     * Sizes are scaled by density so they stay the same in dp on every screen.
     */
    public AlphabetScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(getResources().getColor(R.color.color_1373bd));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * density);
    }

    /**
     * Unregisters from the previous list so that list no longer moves this handle. fraction is not
     * reset; it catches up on the new list's next scroll.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the handle's strip starts a drag; other touches go to the views below.
                if (recyclerView == null || event.getX() < getWidth() - 32 * density) {
                    return false;
                }
                dragging = true;
                // Stops parents such as a pager or scroll view from taking the gesture once the
                // handle is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollListTo(event.getY());
                }
                // A MOVE that did not start on the handle strip is left to other views.
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the drag hides the bubble on the next draw and lets the scroll listener
                // drive fraction again.
                dragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Scrolls the list so that the row at the touch's proportion, e.g. row 50 of 100 for a touch
     * halfway down, comes to the top.
     */
    private void scrollListTo(float y) {
        // Clamped because the finger can leave the view, e.g. a height of 1000 and y = 1200 still
        // give 1.
        fraction = Math.max(0f, Math.min(1f, y / getHeight()));
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) {
            // fraction 1 would give count, one past the end, so it is clamped to the last index;
            // 100 rows at fraction 0.5 give row 50.
            int position = Math.min(count - 1, (int) (fraction * count));
            // With an offset of 0, scrollToPositionWithOffset puts the row at the top;
            // scrollToPosition for other layout managers only brings it into view.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
            bubbleText = adapter instanceof BubbleTextGetter
                    ? ((BubbleTextGetter) adapter).getTextToShowInBubble(position) : "";
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float handleWidth = 6 * density;
        float handleHeight = 48 * density;
        // The handle's top runs from 0 to height minus handle height, so the whole handle stays
        // inside the view at fraction 1.
        float top = fraction * (getHeight() - handleHeight);
        float right = getWidth();
        handle.set(right - handleWidth, top, right, top + handleHeight);
        canvas.drawRoundRect(handle, handleWidth / 2, handleWidth / 2, paint);
        if (dragging && bubbleText != null && bubbleText.length() > 0) {
            // The radius is 24dp, or less when the view is too narrow to hold the circle beside
            // the handle.
            float radius = Math.min(24 * density, (getWidth() - handleWidth) / 2);
            float cx = right - handleWidth - radius;
            // Follows the handle's centre, but never higher than one radius, so the circle is not
            // cut off at the top.
            float cy = Math.max(radius, top + handleHeight / 2);
            canvas.drawCircle(cx, cy, radius, paint);
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down to centre the text vertically on cy.
            canvas.drawText(bubbleText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    /**
     * Implemented by adapters that label their rows in the bubble, e.g. with a title's first
     * letter.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }
}
