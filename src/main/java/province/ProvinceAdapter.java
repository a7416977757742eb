/*
 * Shows Province rows on a base adapter that diffs each submitted list. Each row shows a localized
 * name and the station count the view model placed in timestamp. Rows are identified by province
 * id. getCallback hands the owner's callbacks to the base class until clear drops them. Row clicks
 * go through ItemClickHandler with the adapter's single ProvinceItemCallback.
 */
package province;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseRecyclerAdapter;
import app.data.Province;
import app.dispatch2.ItemClickHandler;
import app.util2.LocaleHelper;

import java.util.List;
import java.util.Locale;

/**
 * The provinces of a country with their number of stations, led by the "whole country" entry; a
 * click opens the stations of that province.
 */
public final class ProvinceAdapter extends BaseRecyclerAdapter {

    public final Locale locale;
    public ItemCallbacks callbacks;

    public ProvinceAdapter(Activity activity, ItemCallbacks callbacks) {
        // The locale is fixed at construction, so names keep that language for the adapter's
        // lifetime.
        this.locale = LocaleHelper.getLocale(activity);
        this.callbacks = callbacks;
        setupAdapter();
    }

    public static final class ProvinceViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView countView;

        public ProvinceViewHolder(@NonNull View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            titleView = itemView.findViewById(2131362812);
            countView = itemView.findViewById(2131362768);
            itemView.setOnClickListener(new ItemClickHandler(this, clickListener, 1));
        }
    }

    /** Hands row clicks to ItemClickHandler, which reaches the adapter through getAdapter(). */
    public final class ProvinceItemCallback implements ItemClickListener {
        @Override
        public void onItemClick(BaseViewHolder holder) {
        }

        public ProvinceAdapter getAdapter() {
            return ProvinceAdapter.this;
        }
    }

    /**
     * One listener instance is shared by every row.
     */
    public final ProvinceItemCallback clickListener = new ProvinceItemCallback();

    public final void submitList(List<Province> list, Runnable commitCallback) {
        // Lists go through the base class's publish, which also receives the commit callback.
        publish(list, commitCallback);
    }

    @Override
    public long getItemId(int position) {
        // Stable item ids come from the province id.
        return ((Province) getItem(position)).id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558497, parent, false);
        return new ProvinceViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProvinceViewHolder provinceHolder = (ProvinceViewHolder) holder;
        Province province = (Province) getItem(position);
        provinceHolder.titleView.setText(province.getName(locale));
        // ProvinceListViewModel keeps the number of stations of the province in timestamp.
        provinceHolder.countView.setText(String.valueOf(province.timestamp));
    }

    @Override
    public DiffUtil.ItemCallback<Province> createDiffCallback() {
        return new DiffUtil.ItemCallback<Province>() {
            @Override
            public boolean areItemsTheSame(@NonNull Province oldItem, @NonNull Province newItem) {
                // Ids are compared with equals because id is a boxed Long; == would compare object
                // identity.
                return oldItem.id.equals(newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Province oldItem, @NonNull Province newItem) {
                // Only a changed station count rebinds a row; for example, a count going from 12
                // to 13 redraws it.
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
        // Dropping callbacks releases the owning screen; getCallback returns null from then on.
        callbacks = null;
    }
}
