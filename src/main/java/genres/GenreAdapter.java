/*
 * Holds the genre list and diffs it with DIFF but builds and binds no rows itself: both calls go
 * to a genrefilter.GenreAdapter made when it is first needed. attachToRecyclerView adds drag
 * reordering through ReorderTouchCallback, which gets itemCallbacks::onItemsChanged.
 */
package genres;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.ReorderTouchCallback;
import app.data.Genre;

import java.util.Locale;
import java.util.Objects;

/**
 * Genres in their display order, named in the app's language; long-press and drag to reorder. Each
 * row is the genre's filter check box (genrefilter.GenreAdapter).
 */
public final class GenreAdapter extends BaseRecyclerAdapter<Genre, genrefilter.GenreAdapter.GenreViewHolder> {
    public static final DiffUtil.ItemCallback<Genre> DIFF = new DiffUtil.ItemCallback<Genre>() {
        @Override
        public boolean areItemsTheSame(Genre a, Genre b) {
            // Objects.equals tolerates null ids, so two genres that both lack an id count as the
            // same item.
            return Objects.equals(a.id, b.id);
        }

        @Override
        public boolean areContentsTheSame(Genre a, Genre b) {
            // Identity only: a new Genre object with equal fields still counts as changed and
            // rebinds.
            return a == b;
        }
    };

    public final Locale locale;
    /** The check-box rows, made once the list's screen is known. */
    public genrefilter.GenreAdapter rows;

    public GenreAdapter(Locale locale, ItemCallbacks itemCallbacks) {
        super(DIFF, itemCallbacks);
        this.locale = locale;
    }

    /** The genre shown at position; the genre filter's check boxes read it by this name. */
    public Genre getItemAt(int position) {
        return getItem(position);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Each call builds a new ItemTouchHelper, so call this once per RecyclerView.
        new ItemTouchHelper(new ReorderTouchCallback(this, itemCallbacks::onItemsChanged)).attachToRecyclerView(recyclerView);
    }

    @Override
    public genrefilter.GenreAdapter.GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (rows == null) {
            // Deferred to the first row because FragmentManager.findFragment needs a view inside a
            // fragment's hierarchy and throws IllegalStateException otherwise; the fragment it
            // finds must be a GenrePreferencesFragment.
            rows = new genrefilter.GenreAdapter(FragmentManager.findFragment(parent));
        }
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(genrefilter.GenreAdapter.GenreViewHolder holder, int position) {
        // rows is already set here, because RecyclerView always creates a holder before binding
        // it.
        rows.onBindViewHolder(holder, position);
    }
}
