/*
 * Builds and binds check-box rows on behalf of genres.GenreAdapter. Each bind reads the genre at
 * that position from the owner fragment's adapter, and getItemCount asks the same adapter, so both
 * agree on size and positions. Each holder's binding flag brackets the setChecked that the data
 * drives.
 */
package genrefilter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.ControlCheckListener;
import app.data.Genre;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;
import recycler.BaseRecyclerAdapter;

/**
 * The rows of the genre filter list: each genre's check box reports to a GenreCheckListener (see
 * app.billing.ControlCheckListener), which writes the genre's filter flag. The rows show the genres
 * of the screen's list adapter (genres.GenreAdapter), which hands its rows' creation and binding here.
 */
public final class GenreAdapter extends BaseRecyclerAdapter<GenreAdapter.GenreViewHolder> {
    public final GenreCheckListener checkListener = new GenreCheckListener(this);

    public GenreAdapter(GenrePreferencesFragment owner) {
        // itemCallbacks keeps owner; onBindViewHolder and getItemCount read owner.adapter, so the
        // fragment's adapter must be set before any rows are laid out.
        itemCallbacks = new ItemCallbacks(owner);
    }

    public static final class GenreViewHolder extends RecyclerView.ViewHolder {
        /** True while the row is being bound: check changes then come from the data, not the user. */
        public boolean binding;
        public final CheckBox checkBox;

        public GenreViewHolder(View itemView) {
            super(itemView);
            // The cast ties the holder to a CheckBox item view, which onCreateViewHolder always
            // builds.
            checkBox = (CheckBox) itemView;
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

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        // No layout is inflated, so the params are set by hand: full width and natural height.
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GenreViewHolder holder = new GenreViewHolder(checkBox);
        // The listener is attached once at creation, not on each bind, so it also fires for the
        // setChecked calls made while binding.
        checkBox.setOnCheckedChangeListener(new ControlCheckListener(holder, 1, checkListener));
        return holder;
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        genres.GenreAdapter list = itemCallbacks.owner.adapter;
        Genre genre = list.getItemAt(position);
        holder.binding = true;
        holder.checkBox.setText(genre.getNameLocalized(list.locale));
        // A genre without the flag counts as shown, as RadioQueries reads it.
        holder.checkBox.setChecked(!Boolean.FALSE.equals(genre.isDefault));
        // Cleared only after setChecked, which calls the listener synchronously when the state
        // changes; for example, isDefault FALSE on a recycled checked row fires it while binding
        // is still true.
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return itemCallbacks.owner.adapter.getItemCount();
    }
}
