package genres;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.ReorderTouchCallback;
import app.data.Genre;

import java.util.Locale;
import java.util.Objects;

/**
 * Genres in their display order, named in the app's language; long-press and drag to reorder.
 */
public final class GenreAdapter extends BaseRecyclerAdapter<Genre, GenreAdapter.Holder> {
    public static final DiffUtil.ItemCallback<Genre> DIFF = new DiffUtil.ItemCallback<Genre>() {
        @Override
        public boolean areItemsTheSame(Genre a, Genre b) {
            return Objects.equals(a.id, b.id);
        }

        @Override
        public boolean areContentsTheSame(Genre a, Genre b) {
            return a == b;
        }
    };

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public Holder(View view) {
            super(view);
            nameView = view.findViewById(android.R.id.text1);
        }
    }

    public final Locale locale;

    public GenreAdapter(Locale locale, ItemCallbacks itemCallbacks) {
        super(DIFF, itemCallbacks);
        this.locale = locale;
    }

    /** The genre shown at position; the genre filter's check boxes read it by this name. */
    public Genre getItemAt(int position) {
        return getItem(position);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        new ItemTouchHelper(new ReorderTouchCallback(this, itemCallbacks::onItemsChanged)).attachToRecyclerView(recyclerView);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.nameView.setText(getItem(position).getNameLocalized(locale));
    }
}
