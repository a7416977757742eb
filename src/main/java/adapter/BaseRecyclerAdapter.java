/*
 * Keeps a reference to whichever list was last given to submitList so that a drag can reorder that
 * very list in place. moveItem then tells RecyclerView of the move and runs a callback, so the
 * screen can save the order. ListAdapter still does the diffing of each submitted list.
 */
package adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Base of the app's list adapters: a ListAdapter (lists arrive through submitList) that tells its
 * screen about changes through ItemCallbacks.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    /**
     * What a screen hears from its adapter; each screen overrides the calls it needs.
     */
    public interface ItemCallbacks {
        default void onChanged() {
        }

        default void onSelectionChanged() {
        }

        default void onItemsChanged() {
        }
    }

    public final ItemCallbacks itemCallbacks;
    /** The list the screen submitted (its view model's): a move reorders it, so the screen saves the new order. */
    private List<T> submitted;

    protected BaseRecyclerAdapter(DiffUtil.ItemCallback<T> diffCallback, ItemCallbacks itemCallbacks) {
        super(diffCallback);
        this.itemCallbacks = itemCallbacks;
    }

    /**
     * Overridden to widen ListAdapter's protected getItem to public, so code outside the adapter
     * can read a row.
     */
    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void submitList(List<T> list) {
        submitted = list;
        super.submitList(list);
    }

    @Override
    public void submitList(List<T> list, Runnable commitCallback) {
        submitted = list;
        super.submitList(list, commitCallback);
    }

    /**
     * Moves one row in the submitted list itself; afterCommit runs once the new order is in place.
     */
    public void moveItem(int from, int to, Runnable afterCommit) {
        // For a drag step between neighbouring rows, such as from 2 to 3, swapping is the same as
        // removing and reinserting. submitted must be a mutable list already given to submitList.
        // If it is null, the swap throws NullPointerException, and an unmodifiable list throws
        // UnsupportedOperationException.
        Collections.swap(submitted, from, to);
        // Only tells RecyclerView to animate the move; the data itself was changed by the swap
        // above.
        notifyItemMoved(from, to);
        // Runs synchronously right after the notification, so afterCommit already sees the swapped
        // order.
        afterCommit.run();
    }
}
