package genrefilter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseRecyclerAdapter;

/**
 * The rows of the genre filter list: each genre's check box reports to a GenreCheckListener (see
 * app.billing.ControlCheckListener), which writes the genre's filter flag.
 */
public final class GenreAdapter {

    public static final class GenreViewHolder extends RecyclerView.ViewHolder {
        /** True while the row is being bound: check changes then come from the data, not the user. */
        public boolean binding;

        public GenreViewHolder(View itemView) {
            super(itemView);
        }

        /** Position of the row's genre in the list, or -1 when the row is not bound. */
        public int getItemPosition() {
            return getAdapterPosition();
        }
    }

    /** Check-box listener of the rows of one adapter. */
    public static final class GenreCheckListener extends BaseRecyclerAdapter.ItemClickListener {
        public GenreCheckListener(BaseRecyclerAdapter<?> owner) {
            super(owner);
        }
    }
}
