/*
 * Keeps a drag handle's vertical position in step with a RecyclerView and lets a drag in the
 * handle's column jump the list. setRecyclerView adds a scroll listener that turns the list's
 * scroll offset into a 0..1 share and moves the handle, while setViewsToUse inflates the layout,
 * hides the bubble and finds the handle. onTouchEvent turns the touch Y into the same kind of
 * share, moves the handle and scrolls to the matching item. The dragging flag keeps the listener
 * from moving the handle during a drag, and touches are ignored until both setters have been
 * called.
 */
package com.calmedor.musicsplayer.widget.recyclerfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A handle beside a RecyclerView that follows its scrolling; dragging the handle scrolls the list to
 * the same share of its items. The bubble stays hidden: no adapter offers a text for it.
 */
public class RecyclerViewFastScroller extends FrameLayout {
    private RecyclerView recyclerView;
    private View handle;
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                // range is how far the list can scroll; when all items fit it is zero or less, and
                // the handle is pinned to the top rather than dividing by it.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                moveHandle(range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range);
            }
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        findViewById(bubbleResId).setVisibility(View.INVISIBLE);
        handle = findViewById(handleResId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until both the list and the handle are set, every touch passes through unhandled.
        if (handle == null || recyclerView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the handle's column takes the touch; elsewhere it goes on to the list.
                if (event.getX() < handle.getX()) {
                    return false;
                }
                // Setting dragging before the jump keeps scroll callbacks caused by that jump from
                // pulling the handle back to the list's own offset.
                dragging = true;
                handle.setSelected(true);
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(event.getY());
                return true;
            // Lifting or cancelling ends the drag, so list scrolling drives the handle again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                handle.setSelected(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float y) {
        // Y is clamped to 0..1 of this view's height, so a finger dragged above or below the view
        // still maps to the first or last item.
        float share = Math.max(0f, Math.min(1f, y / getHeight()));
        moveHandle(share);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) {
            // Example: 50 items at share 0.5 give position 25; share 1 would give 50, which min
            // caps at the last index, 49.
            int position = Math.min(count - 1, (int) (share * count));
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    private void moveHandle(float share) {
        if (handle != null) {
            // The handle travels over the view's height minus its own, so share 1 puts its bottom
            // edge at the view's bottom edge.
            handle.setY(share * (getHeight() - handle.getHeight()));
        }
    }
}
