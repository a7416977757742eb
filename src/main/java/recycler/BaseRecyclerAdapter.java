/*
 * Abstract RecyclerView adapter that holds an ItemCallbacks link to the owning
 * GenrePreferencesFragment. It also defines the per-row listener type that points back to its
 * adapter.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;

/**
 * Base of the genre filter list's adapter: a row's listener reaches the adapter, and through the
 * adapter's ItemCallbacks the screen that owns the list.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Public and unset until assigned, so code that reaches the screen through it must handle
     * null.
     */
    public ItemCallbacks itemCallbacks;

    /** The screen that hears about the list's changes. */
    public static class ItemCallbacks {
        public final GenrePreferencesFragment owner;

        public ItemCallbacks(GenrePreferencesFragment owner) {
            this.owner = owner;
        }
    }

    /** Listener of one row; owner is the adapter of that row. */
    public static class ItemClickListener {
        /**
         * The wildcard type lets one listener class serve subclasses with any view holder type.
         */
        public final BaseRecyclerAdapter<?> owner;

        public ItemClickListener(BaseRecyclerAdapter<?> owner) {
            this.owner = owner;
        }
    }
}
