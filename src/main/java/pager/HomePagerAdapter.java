/*
 * Lists the home tab pages as check boxes; checking a box writes straight into that
 * HomePagerItem's enabled flag. Both a toggle and a drag reorder end in
 * itemCallbacks.onSelectionChanged, so the screen learns of every change through one callback.
 * Diffing matches rows by config id. Dragging works only after attachToRecyclerView has been
 * called.
 */
package pager;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.ReorderTouchCallback;
import app.settings.HomePagerItem;

import java.util.Objects;

/**
 * Home tab pages with a check box each; checking and long-press dragging both report
 * onSelectionChanged.
 */
public final class HomePagerAdapter extends BaseRecyclerAdapter<HomePagerItem, HomePagerAdapter.Holder> {
    public static final DiffUtil.ItemCallback<HomePagerItem> DIFF = new DiffUtil.ItemCallback<HomePagerItem>() {
        @Override
        public boolean areItemsTheSame(HomePagerItem a, HomePagerItem b) {
            // Rows are the same page when their config ids are equal, so a reloaded list matches
            // unchanged pages to their old rows.
            return Objects.equals(a.config.id, b.config.id);
        }

        @Override
        public boolean areContentsTheSame(HomePagerItem a, HomePagerItem b) {
            // Contents count as unchanged only for the very same object; a new HomePagerItem
            // instance with the same id is always rebound.
            return a == b;
        }
    };

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public Holder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    public HomePagerAdapter(ItemCallbacks itemCallbacks) {
        super(DIFF, itemCallbacks);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        new ItemTouchHelper(new ReorderTouchCallback(this, itemCallbacks::onSelectionChanged)).attachToRecyclerView(recyclerView);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(checkBox);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HomePagerItem item = getItem(position);
        // A recycled holder still carries the previous item's listener. Without detaching it
        // first, setChecked below would flip that old item and report a change during binding.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.config.title);
        holder.checkBox.setChecked(item.enabled);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The item is changed in place, so the adapter's list already holds the new state when
            // onSelectionChanged fires.
            item.enabled = checked;
            itemCallbacks.onSelectionChanged();
        });
    }
}
