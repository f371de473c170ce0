/*
 * Turns drag gestures on a RecyclerView into calls on an ItemMoveCallback. Each move over another
 * row reports the two adapter positions, and releasing the row reports its final position. Only
 * the drag state gets movement flags, so swipes never start and onSwiped stays empty.
 */
package app.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistArrangementAdapter;

public  final class PlaylistTouchCallback extends ItemTouchHelper.Callback {
    public PlaylistArrangementAdapter.ItemMoveCallback adapter;
    public  PlaylistTouchCallback(PlaylistArrangementAdapter.ItemMoveCallback callback){
        adapter = callback;
    }
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the drag and its settle animation end, so onItemDismissed gets the
        // row's position after all moves.
        adapter.onItemDismissed(viewHolder.getAdapterPosition());
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 51);
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target){
        this.adapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
      // Returning true tells ItemTouchHelper the move was accepted, so dragging carries on from
      // the target position.
      return  true;
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // swiping does nothing here
    }
}
