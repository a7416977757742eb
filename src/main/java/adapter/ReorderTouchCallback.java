/*
 * Connects ItemTouchHelper drags to BaseRecyclerAdapter.moveItem. Each step of a drag over another
 * row swaps the two rows in the adapter's submitted list and then runs afterMove.
 */
package adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag up and down to reorder the rows of a BaseRecyclerAdapter; afterMove runs once
 * each move is in place.
 */
public final class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final BaseRecyclerAdapter<?, ?> adapter;
    public final Runnable afterMove;

    public ReorderTouchCallback(BaseRecyclerAdapter<?, ?> adapter, Runnable afterMove) {
        // Drag flags UP and DOWN with swipe flags 0, so rows can be dragged but never swiped away.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
        this.afterMove = afterMove;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition(), afterMove);
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
