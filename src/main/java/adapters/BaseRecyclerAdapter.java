/*
 * setupAdapter must run before publish, getItem or getItemCount, because each of them uses the
 * differ it creates. publish stores the list as latest before the differ shows it, so latest can
 * be ahead of the rows on screen. attachTo adds drag reordering, which swaps rows in a copy of
 * latest and publishes the copy. clear detaches the drag helper again.
 */
package adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Clearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the app's list adapters: the shown list is diffed in the background with the subclass's
 * createDiffCallback(), rows report clicks through an ItemClickListener, and an attached list can
 * be reordered by dragging, after which the callbacks hear onChanged().
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Clearable {

    /** What the owner of the list hears from the adapter. */
    public interface ItemCallbacks {
        default void onChanged() {
        }
    }

    /** Receives the clicks of a row. */
    public interface ItemClickListener {
        void onItemClick(BaseViewHolder holder);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public final ItemClickListener clickListener;

        public BaseViewHolder(@NonNull View itemView, ItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }
    }

    public AsyncListDiffer<Object> differ;
    public ItemTouchHelper touchHelper;
    /**
     * The list most recently passed to publish, with null stored as an empty list. Drags build on
     * it rather than on the shown list, so two quick moves don't undo each other. It is null until
     * the first publish.
     */
    private List<Object> latest;

    public final void setupAdapter() {
        // The raw cast lets the wildcard callback from the subclass serve as the differ's Object
        // callback. That callback must therefore compare the row type the subclass publishes.
        differ = new AsyncListDiffer<>(this, (DiffUtil.ItemCallback) createDiffCallback());
    }

    public abstract DiffUtil.ItemCallback<?> createDiffCallback();

    public abstract ItemCallbacks getCallback();

    public abstract boolean isFavorites();

    /** Shows the list (null empties it); commitCallback runs once the list is on screen. */
    public final void publish(List list, Runnable commitCallback) {
        // After any publish latest is non-null, so the drag code can always copy it.
        latest = list == null ? Collections.emptyList() : list;
        // The differ gets the list unchanged, null included, and shows null as an empty list.
        differ.submitList(list, commitCallback);
    }

    public final Object getItem(int position) {
        // Reads the shown list, not latest, so a position matches what RecyclerView laid out.
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /** Position of the row with this id, or -1. */
    public final int indexOfId(long id) {
        // Linear scan over the shown rows only, comparing getItemId. RecyclerView's default
        // getItemId reports NO_ID (-1) for every row, so real ids are found only when a subclass
        // overrides it.
        for (int position = 0; position < getItemCount(); position++) {
            if (getItemId(position) == id) {
                return position;
            }
        }
        // Also the result when the row is in latest but not yet on screen.
        return -1;
    }

    /** The same as indexOfId, under the name the list screens use. */
    public final int findPosition(long id) {
        return indexOfId(id);
    }

    /** Lets the user reorder the rows of recyclerView by dragging them. */
    public final void attachTo(RecyclerView recyclerView) {
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Positions are those on screen; the rows they hold are swapped in the newest list,
                // which may not be on screen yet.
                List<Object> shown = differ.getCurrentList();
                // A fresh list is needed because AsyncListDiffer ignores a submit of the list
                // instance it already holds. Copying also leaves untouched the list the differ may
                // still be diffing.
                List<Object> moved = new ArrayList<>(latest);
                // indexOf uses equals, so with two equal rows the first one is taken. Example: the
                // screen shows [A,B,C] while latest is already [A,C,B]. Dragging row 1 over row 2
                // finds B at 2 and C at 1, and the swap gives [A,B,C].
                int fromIndex = moved.indexOf(shown.get(from.getAdapterPosition()));
                int toIndex = moved.indexOf(shown.get(to.getAdapterPosition()));
                if (fromIndex < 0 || toIndex < 0) {
                    // The newest list no longer holds one of the rows
                    return false;
                }
                // The swap is done on the copy, at the rows' indexes in latest, not at their
                // screen positions.
                Collections.swap(moved, fromIndex, toIndex);
                // Publishing the copy makes it the new latest; the differ animates the change once
                // its diff is done, so no commit callback is needed.
                publish(moved, null);
                // Returning true lets ItemTouchHelper continue the drag from the target row.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder) {
                super.clearView(view, holder);
                // clearView runs once, when the drag and its settle animation end. The owner
                // therefore hears onChanged once per drag rather than once per step, even for a
                // drag that moved nothing. A null callback is skipped.
                ItemCallbacks callbacks = getCallback();
                if (callbacks != null) {
                    callbacks.onChanged();
                }
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void clear() {
        if (touchHelper != null) {
            // Attaching to null removes the helper's listeners and decoration from the view it was
            // attached to.
            touchHelper.attachToRecyclerView(null);
        }
        // After clear, drags work again only once attachTo is called again.
        touchHelper = null;
    }
}
