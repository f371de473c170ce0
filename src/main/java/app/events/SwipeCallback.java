/*
 * Drives RecyclerView drag and swipe through ItemTouchHelper. Moves and swipes are reported by
 * adapter position to an ItemTouchAdapter. Holders that implement SwipeViewHolder are told when a
 * swipe or drag starts and ends. onSelectedChanged records the action state that clearView later
 * reads, and onChildDraw fades and slides a row while it is swiped.
 */
package app.events;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter adapter;
    public boolean longPressDragEnabled = true;
    public boolean swipeEnabled = true;
    /**
     * Holds the last swipe or drag state seen for a SwipeViewHolder. clearView receives no state,
     * and when a gesture ends onSelectedChanged gets a null holder, so this field keeps the value
     * clearView needs.
     */
    public int actionState;

    public SwipeCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder instanceof SwipeViewHolder) {
            this.actionState = actionState;
            final SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            switch (actionState) {
                case ItemTouchHelper.ACTION_STATE_SWIPE:
                    holder.onSwipeSelected();
                    break;
                case ItemTouchHelper.ACTION_STATE_DRAG:
                    holder.onDragSelected();
                    break;
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no adapter
        // position, and that value is passed on unchanged.
        adapter.onItemSwiped(viewHolder.getAdapterPosition());
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the fade from onChildDraw, so the row is fully opaque again.
        viewHolder.itemView.setAlpha(1.0F);

        if (viewHolder instanceof SwipeViewHolder) {
            final SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            // Reads the stored actionState, so the holder gets the cleared callback that matches
            // the gesture that selected it.
            switch (actionState) {
                case ItemTouchHelper.ACTION_STATE_SWIPE:
                    holder.onSwipeCleared();
                    break;
                case ItemTouchHelper.ACTION_STATE_DRAG:
                    holder.onDragCleared();
                    break;
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // grids drag in all four directions, lists only up and down and swipe sideways
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 15 = UP|DOWN|LEFT|RIGHT (1+2+4+8), 3 = UP|DOWN, 12 = LEFT|RIGHT. Grid items are not swiped.
            return makeMovementFlags(15, 0);
        }
        return makeMovementFlags(3, 12);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with distance: on a 400 px row, a dX of 100 or -100 gives
            // 0.75, and a dX of 400 gives 0.
            float alpha = 1.0F - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // The row is translated here because the superclass drawing is skipped for swipes.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags use the default drawing, which translates the row by dX and dY.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap places.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter's boolean is returned to ItemTouchHelper as the result of the move.
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * Implemented by the adapter; its onItemMove result becomes the return value of onMove.
     */
    public interface ItemTouchAdapter {

        void onItemSwiped(int position);

        boolean onItemMove(int fromPosition, int toPosition);
    }

    public interface SwipeViewHolder {

        void onSwipeSelected();

        void onSwipeCleared();

        void onDragSelected();

        void onDragCleared();
    }

    public interface DragStartListener {

        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
