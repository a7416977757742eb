/*
 * Shows the Country items held by BaseRecyclerAdapter: each row gets the localized name, genreId
 * as the count, and a flag that Glide loads from a URL AlarmImageHelper builds from the country
 * code. A row click reads the country id at that position and hands it to the LocationViewModel of
 * the fragment behind callbacks. publish takes new lists, and the diff callback decides which rows
 * rebind.
 */
package country;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import adapters.BaseRecyclerAdapter;
import app.browse.LocationFragment;
import app.browse.LocationViewModel;
import app.data.Country;
import app.image.AlarmImageHelper;
import app.util2.LocaleHelper;

import java.util.List;
import java.util.Locale;

/**
 * The countries that have stations, with their flag and number of stations; a click opens the
 * provinces of that country.
 */
public final class CountryAdapter extends BaseRecyclerAdapter {

    public RequestManager requestManager;
    public AlarmImageHelper imageHelper;
    public final Locale locale;
    public ItemCallbacks callbacks;

    public CountryAdapter(RequestManager requestManager, Activity activity, ItemCallbacks callbacks) {
        this.requestManager = requestManager;
        this.imageHelper = AlarmImageHelper.getInstance(activity);
        this.locale = LocaleHelper.getLocale(activity);
        this.callbacks = callbacks;
        // setupAdapter runs last, after every field is assigned, so anything it calls on this
        // adapter already sees them.
        setupAdapter();
    }

    public static final class CountryViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView countView;
        public final ImageView flagView;

        public CountryViewHolder(@NonNull View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            titleView = itemView.findViewById(2131362812);
            countView = itemView.findViewById(2131362768);
            flagView = itemView.findViewById(2131362268);
            // The whole row is the click target, and it passes its holder to the adapter's shared
            // clickListener.
            itemView.setOnClickListener(view -> clickListener.onItemClick(this));
        }
    }

    public final ItemClickListener clickListener = holder -> {
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is being removed or
        // the data has changed without a new layout, so such clicks are dropped.
        int position = holder.getAdapterPosition();
        // callbacks is null after clear(), and instanceof is then false, so a late click does
        // nothing.
        if (position >= 0 && callbacks instanceof LocationFragment.ProvinceCallbacks) {
            LocationFragment fragment = ((LocationFragment.ProvinceCallbacks) callbacks).getFragment();
            ((LocationViewModel) fragment.viewModel).selectCountry(getItemId(position));
        }
    };

    public final void submitList(List<Country> list, Runnable commitCallback) {
        publish(list, commitCallback);
    }

    @Override
    public long getItemId(int position) {
        // id is an object (the diff compares it with equals) and is unboxed here, so a country
        // with a null id throws.
        return ((Country) getItem(position)).id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558497, parent, false);
        return new CountryViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryHolder = (CountryViewHolder) holder;
        Country country = (Country) getItem(position);
        countryHolder.titleView.setText(country.getName(locale));
        // CountryViewModel keeps the number of stations of the country in genreId.
        countryHolder.countView.setText(String.valueOf(country.genreId));
        requestManager.load(imageHelper.getImageUrl(country.code)).into(countryHolder.flagView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Cancels a flag load still in flight, so it cannot land in this view after the view is
        // reused for another country.
        requestManager.clear(((CountryViewHolder) holder).flagView);
    }

    @Override
    public DiffUtil.ItemCallback<Country> createDiffCallback() {
        return new DiffUtil.ItemCallback<Country>() {
            @Override
            public boolean areItemsTheSame(@NonNull Country oldItem, @NonNull Country newItem) {
                return oldItem.id.equals(newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Country oldItem, @NonNull Country newItem) {
                // Only the count is compared: a country whose name or code changes while genreId
                // stays the same keeps its old row contents.
                return oldItem.genreId == newItem.genreId;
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
        // After this, onBindViewHolder and onViewRecycled would dereference a null requestManager,
        // so clear belongs after the list is gone.
        super.clear();
        callbacks = null;
        imageHelper = null;
        requestManager = null;
    }
}
