/*
 * Drag state lives in dragPosition, dragImage, grabOffset and touchY. onInterceptTouchEvent sets
 * them on a DOWN over a handle, onTouchEvent updates them and ends the drag, and the two
 * decoration callbacks read them on every redraw. onDraw hides the real row by its alpha and
 * onDrawOver paints the snapshot at the finger. The class never changes the adapter: the listener
 * must move the item itself, and the data does not change before the drop is reported.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag sorting for a vertical RecyclerView. A touch that goes down on a row's handle view (the
 * view with the id given to setViewHandleId) picks the row up: a snapshot of it follows the
 * finger while its slot stays empty, and near the top or bottom edge the list scrolls. On release
 * the listener gets the row's position and the position of the row it was dropped on; a drop
 * back on its own slot reports nothing.
 * Add it as an item decoration, an item touch listener and, with getScrollListener, a scroll
 * listener of the same RecyclerView.
 */
public class DragSortRecycler extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /**
     * -1 is View.NO_ID, for which findViewById returns null, so no drag can start until
     * setViewHandleId is called.
     */
    private int viewHandleId = -1;
    private OnItemMovedListener onItemMovedListener;
    /**
     * Adapter position of the dragged row, -1 when nothing is dragged.
     */
    private int dragPosition = -1;
    /**
     * A bitmap copy of the dragged row, made at pickup and set to null by endDrag. Its height also
     * sets the autoscroll step.
     */
    private Bitmap dragImage;
    /**
     * Fixed at pickup: the snapshot only moves vertically, whatever the finger does sideways.
     */
    private int dragLeft;
    /**
     * Distance from the dragged row's top to the finger, kept for the whole drag.
     */
    private float grabOffset;
    /**
     * The finger's latest y in RecyclerView coordinates. The snapshot's top is touchY -
     * grabOffset.
     */
    private float touchY;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Rows scrolled in during a drag are redrawn so that the dragged row's slot stays empty.
            if (dragPosition != -1) {
                recyclerView.invalidate();
            }
        }
    };

    public void setViewHandleId(int viewHandleId) {
        this.viewHandleId = viewHandleId;
    }

    public void setOnItemMovedListener(OnItemMovedListener onItemMovedListener) {
        this.onItemMovedListener = onItemMovedListener;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            // Having taken the gesture on the DOWN, RecyclerView (28) asks the listeners again on
            // each later event until one claims it: a drag picked up on the DOWN claims it here.
            if (dragPosition == -1) {
                return false;
            }
            // Forwards the event so the move that claims the gesture also moves the snapshot.
            onTouchEvent(rv, e);
            return true;
        }
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        View handle = row.findViewById(viewHandleId);
        int position = rv.getChildAdapterPosition(row);
        // A drag starts only on a visible handle, in a row already bound to an adapter position,
        // and with the touch inside the handle's own rectangle, not just anywhere in the row.
        if (handle == null || !handle.isShown() || position == RecyclerView.NO_POSITION
                || !isOver(row, handle, e.getX(), e.getY())) {
            return false;
        }
        dragPosition = position;
        // The snapshot is made before rv.invalidate, which is what hides the row in onDraw.
        dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(dragImage));
        dragLeft = row.getLeft();
        // Keeps the grabbed point under the finger. If the row's top is 200 and the touch is at
        // 230, the offset is 30, so a finger at 500 draws the snapshot's top at 470.
        grabOffset = e.getY() - row.getTop();
        touchY = e.getY();
        // Keeps an enclosing scroll view or pager from taking the gesture away mid-drag.
        rv.getParent().requestDisallowInterceptTouchEvent(true);
        rv.invalidate();
        // Claims the gesture for this listener, so RecyclerView does not scroll from the same
        // touch.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (dragPosition == -1) {
            return;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchY = e.getY();
                // The autoscroll bands are the top and bottom eighth, e.g. 100px each for an 800px
                // list. Each MOVE inside a band scrolls a quarter of the row's height, so the
                // speed depends on how often MOVE events arrive.
                int edge = rv.getHeight() / 8;
                if (touchY < edge) {
                    rv.scrollBy(0, -dragImage.getHeight() / 4);
                } else if (touchY > rv.getHeight() - edge) {
                    rv.scrollBy(0, dragImage.getHeight() / 4);
                }
                // Redraws so that onDrawOver paints the snapshot at the new touchY.
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchY = e.getY();
                // from and to are read before endDrag, because endDrag resets dragPosition to -1
                // and sets dragImage to null, and dropPosition needs it.
                int from = dragPosition;
                int to = dropPosition(rv);
                endDrag(rv);
                // The listener is called after the drag state is cleared, so a redraw it causes
                // shows every row again.
                if (to != from && onItemMovedListener != null) {
                    onItemMovedListener.onItemMoved(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag reports no move.
                endDrag(rv);
                break;
            default:
                break;
        }
    }

    /**
     * Requests to stop intercepting are ignored; a drag runs until UP or CANCEL.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs before the rows draw: the dragged row's slot is left empty.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean dragged = dragPosition != -1 && parent.getChildAdapterPosition(child) == dragPosition;
            // Every other row is set back to alpha 1. A recycled view that held the dragged row,
            // or any row after endDrag, is shown again.
            child.setAlpha(dragged ? 0f : 1f);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dragPosition != -1) {
            // Drawn over all rows at its pickup x, with no extra paint.
            c.drawBitmap(dragImage, dragLeft, touchY - grabOffset, null);
        }
    }

    /**
     * Position of the last row whose top is above the centre of the dragged snapshot, i.e. the
     * row under that centre; the first shown row when the centre is above all rows.
     */
    private int dropPosition(RecyclerView rv) {
        // The centre of the snapshot as drawn, e.g. touchY 500, grabOffset 30 and height 120 give
        // 470 + 60 = 530.
        float centerY = touchY - grabOffset + dragImage.getHeight() / 2f;
        int to = -1;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int position = rv.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first bound child is taken as a fallback, and each later child whose top is at
            // or above the centre replaces it. With tops 0, 100 and 200 and a centre of 150, the
            // row at 100 wins. This relies on the children being in top-to-bottom order.
            if (to == -1 || child.getTop() <= centerY) {
                to = position;
            }
        }
        // With no bound row on screen the drop counts as a return to its own slot, so nothing is
        // reported.
        return to == -1 ? dragPosition : to;
    }

    /**
     * The invalidate makes onDraw run with dragPosition -1, which restores every row's alpha.
     */
    private void endDrag(RecyclerView rv) {
        dragPosition = -1;
        dragImage = null;
        rv.invalidate();
    }

    /**
     * Whether (x, y), in RecyclerView coordinates, falls on the handle inside the row.
     */
    private static boolean isOver(View row, View handle, float x, float y) {
        float left = handle.getLeft();
        float top = handle.getTop();
        // Adds up the offsets of each ancestor between the handle and the row, since getLeft and
        // getTop are relative to the direct parent only.
        for (View v = (View) handle.getParent(); v != row; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        // The row's translation is included because item animations move rows by translation.
        left += row.getLeft() + row.getTranslationX();
        top += row.getTop() + row.getTranslationY();
        return x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight();
    }

    /**
     * Both are adapter positions. to is the row under the snapshot's centre, where the listener is
     * expected to move the item.
     */
    public interface OnItemMovedListener {
        void onItemMoved(int from, int to);
    }
}
