/*
 * Shows the Genre items held by BaseRecyclerAdapter as a localized name plus the count stored in
 * timestamp. A click reads the genre id at the row's position and asks the GenreViewModel of the
 * fragment behind callbacks to load it. publish takes new lists, the diff callback decides which
 * rows rebind, and clear releases only callbacks.
 */
package genre;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseRecyclerAdapter;
import app.browse.GenreFragment;
import app.browse.GenreViewModel;
import app.data.Genre;
import app.util2.LocaleHelper;

import java.util.List;
import java.util.Locale;

/**
 * The genres of the genre page with the number of their stations; a click opens the stations of
 * that genre.
 */
public final class GenreAdapter extends BaseRecyclerAdapter {

    public final Locale locale;
    public ItemCallbacks callbacks;

    public GenreAdapter(Activity activity, ItemCallbacks callbacks) {
        this.locale = LocaleHelper.getLocale(activity);
        this.callbacks = callbacks;
        // setupAdapter runs after locale and callbacks are set.
        setupAdapter();
    }

    public static final class GenreViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView countView;

        public GenreViewHolder(@NonNull View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            titleView = itemView.findViewById(2131362812);
            countView = itemView.findViewById(2131362768);
            // The whole row is the click target, and it passes its holder to the adapter's shared
            // clickListener.
            itemView.setOnClickListener(view -> clickListener.onItemClick(this));
        }
    }

    public final ItemClickListener clickListener = holder -> {
        // NO_POSITION (-1) arrives while the row is leaving or a layout is pending, and such
        // clicks are dropped.
        int position = holder.getAdapterPosition();
        // After clear() callbacks is null, so instanceof fails and the click is ignored.
        if (position >= 0 && callbacks instanceof GenreFragment.GenreCallbacks) {
            GenreFragment fragment = ((GenreFragment.GenreCallbacks) callbacks).getFragment();
            ((GenreViewModel) fragment.viewModel).loadGenre(getItemId(position));
        }
    };

    public final void submitList(List<Genre> list, Runnable commitCallback) {
        publish(list, commitCallback);
    }

    @Override
    public long getItemId(int position) {
        // Unboxes id, so a genre with a null id throws here.
        return ((Genre) getItem(position)).id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558497, parent, false);
        return new GenreViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GenreViewHolder genreHolder = (GenreViewHolder) holder;
        Genre genre = (Genre) getItem(position);
        genreHolder.titleView.setText(genre.getNameLocalized(locale));
        // RadioViewModel keeps the number of stations of the genre in timestamp.
        genreHolder.countView.setText(String.valueOf(genre.timestamp));
    }

    @Override
    public DiffUtil.ItemCallback<Genre> createDiffCallback() {
        return new DiffUtil.ItemCallback<Genre>() {
            @Override
            public boolean areItemsTheSame(@NonNull Genre oldItem, @NonNull Genre newItem) {
                // Uses equals, so two distinct id objects with equal values count as the same
                // genre.
                return oldItem.id.equals(newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Genre oldItem, @NonNull Genre newItem) {
                // Only timestamp is compared: a renamed genre with the same count keeps its old
                // row text.
                return oldItem.timestamp == newItem.timestamp;
            }
        };
    }

    @Override
    public ItemCallbacks getCallback() {
        return callbacks;
    }

    @Override
    public boolean isFavorites() {
        return false;
    }

    @Override
    public void clear() {
        super.clear();
        callbacks = null;
    }
}
