/*
 * A list screen that moves between countries, the provinces of one country, and the radios of a
 * country or province. The country and province ids come from the arguments or from saved state
 * and reach LocationViewModel through its factory, which then decides which list loads.
 * observeViewModel attaches observers to the shared query and to four view-model LiveData; among
 * them, SwitchObserver either shows the province adapter or falls back to the country's radios.
 * The scroll positions of the country and province lists are captured before list changes and
 * saved under separate keys, so showProvinces can restore a saved position.
 */
package app.browse;

import com.bumptech.glide.Glide;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Locale;

import app.data.Radio;
import app.dispatch2.BaseListFragment;
import app.dispatch2.BaseListViewModel;
import app.dispatch2.FragmentObserver;
import app.dispatch2.ResultDispatchObserver;
import app.dispatch2.ResultObserver;
import app.list.StateObserver;
import app.playback.NavigationHistory;
import app.playback.NavigationStore;
import app.util2.LocaleHelper;

import adapters.BaseRecyclerAdapter;
import country.CountryAdapter;
import province.ProvinceAdapter;

public class LocationFragment extends BaseListFragment {

    public Locale locale;
    /**
     * Null while unknown; filled from the arguments only when still null, or set from restored
     * state.
     */
    public Long countryId, provinceId;
    public CountryAdapter countryAdapter;
    public ProvinceAdapter provinceAdapter;
    /**
     * Layout states of the country and province lists, captured by saveSelection and
     * SwitchObserver and kept in saved state.
     */
    public Parcelable savedCountries, savedProvinces;
    public NavigationStore.CountryProvinceFilter savedSelection;

    /**
     * Callbacks of the country and province adapters: changes are ignored, clicks find the
     * fragment through getFragment().
     */
    public static final class ProvinceCallbacks implements BaseRecyclerAdapter.ItemCallbacks {
        public final LocationFragment fragment;

        public ProvinceCallbacks(LocationFragment fragment) {
            // Keeps the fragment so adapter callbacks can reach it.
            this.fragment = fragment;
        }

        public LocationFragment getFragment() {
            return fragment;
        }
    }

    @Override
    public final void onDestroyView() {
        // The ids, locale, adapters and saved list states are all released together with the view.
        super.onDestroyView();
        countryId = null;
        provinceId = null;
        locale = null;
        countryAdapter = null;
        provinceAdapter = null;
        savedCountries = null;
        savedProvinces = null;
        savedSelection = null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Each adapter gets its own ProvinceCallbacks instance pointing at this fragment; the
        // country adapter also gets a Glide request manager bound to this fragment.
        countryAdapter = new CountryAdapter(
                Glide.with(this),
                requireActivity(),
                new ProvinceCallbacks(this)
        );
        provinceAdapter = new ProvinceAdapter(
                requireActivity(),
                new ProvinceCallbacks(this)
        );
    }

    @Override
    public final void readArguments() {
        // The locale is read again on every call, even when ids are already set.
        locale = LocaleHelper.getLocale(requireActivity());
        if (getArguments() != null) {
            // Only ids that are still null are filled, so an id that is already set, for example
            // by restoreState, is kept.
            if (countryId == null && getArguments().containsKey("argCountryId")) {
                countryId = getArguments().getLong("argCountryId");
            }
            if (provinceId == null && getArguments().containsKey("argProvinceId")) {
                provinceId = getArguments().getLong("argProvinceId");
            }
        }
    }

    @Override
    public final BaseListViewModel createViewModel() {
        Application application = requireActivity().getApplication();
        Locale locale = this.locale;
        // Arguments may not have been read yet when the view model is first requested
        if (this.countryId == null) {
            // The two checks may call readArguments twice; each call only fills ids that are still
            // null.
            readArguments();
        }
        Long countryId = this.countryId;
        if (this.provinceId == null) {
            readArguments();
        }
        Long provinceId = this.provinceId;
        LocationViewModel.LocationViewModelFactory factory = new LocationViewModel.LocationViewModelFactory(
                application,
                locale,
                countryId,
                provinceId
        );
        // Later calls return the existing view model, which keeps the ids it was created with.
        return new ViewModelProvider(this, factory).get(LocationViewModel.class);
    }

    @Override
    public final NavigationStore.NavigationList createPlaceholder() {
        // A placeholder exists only when neither id is positive, which is the country overview; a
        // province id of 0 alone still counts as unset here.
        return ((((LocationViewModel) viewModel).countryId == null || ((LocationViewModel) viewModel).countryId <= 0)
                && (((LocationViewModel) viewModel).provinceId == null || ((LocationViewModel) viewModel).provinceId <= 0))
                ? new NavigationStore.NavigationList(150, null)
                : null;
    }

    @Override
    public final NavigationHistory.NavigationStoreMarker createState() {
        // The marker records the ids the view model holds now, including nulls.
        return new NavigationHistory.NavigationStoreMarker(
                new NavigationStore.NavigationList(
                        150,
                        new NavigationStore.CountryProvinceFilter(
                                ((LocationViewModel) viewModel).countryId,
                                ((LocationViewModel) viewModel).provinceId, null
                        )
                )
        );
    }

    @Override
    public final void observeViewModel() {
        super.observeViewModel();
        if (mainViewModel != null) {
            mainViewModel.queryLiveData.observe(
                    getViewLifecycleOwner(),
                    new StateObserver(1, this)
            );
        }
        // The cast happens before the null check; a null viewModel stays null and skips the
        // wiring.
        LocationViewModel locationViewModel = (LocationViewModel) viewModel;
        if (locationViewModel != null) {
            // SwitchObserver type 0 handles the province list of the selected country.
            locationViewModel.provincesLiveData.observe(
                    getViewLifecycleOwner(),
                    new SwitchObserver(0, this)
            );
            locationViewModel.provinceLiveData.observe(
                    getViewLifecycleOwner(),
                    new FragmentObserver(2, this)
            );
            locationViewModel.countriesLiveData.observe(
                    getViewLifecycleOwner(),
                    new ResultObserver(this, 1)
            );
            locationViewModel.countryLiveData.observe(
                    getViewLifecycleOwner(),
                    new ResultDispatchObserver(this, 2)
            );
        }
    }

    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);
        if (state != null) {
            if (state.containsKey("stateCountryList")) {
                savedCountries = state.getParcelable("stateCountryList");
            }
            if (state.containsKey("stateProvinceList")) {
                savedProvinces = state.getParcelable("stateProvinceList");
            }
            if (state.containsKey("stateCountryId")) {
                // Restored ids are kept by readArguments, which only fills null ids.
                countryId = state.getLong("stateCountryId");
            }
            if (state.containsKey("stateProvinceId")) {
                provinceId = state.getLong("stateProvinceId");
            }
        }
    }

    @Override
    public final void saveState(Bundle state) {
        super.saveState(state);
        if (savedCountries != null) {
            state.putParcelable("stateCountryList", savedCountries);
        }
        if (savedProvinces != null) {
            state.putParcelable("stateProvinceList", savedProvinces);
        }
        // The ids come from the view model, which selectCountry and loadProvinces keep current,
        // and not from this fragment's fields.
        if (((LocationViewModel) viewModel).countryId != null) {
            state.putLong("stateCountryId", ((LocationViewModel) viewModel).countryId);
        }
        if (((LocationViewModel) viewModel).provinceId != null) {
            state.putLong("stateProvinceId", ((LocationViewModel) viewModel).provinceId);
        }
    }

    @Override
    public final void saveSelection() {
        super.saveSelection();
        // Each list's position is captured only while its own adapter is the active one and has
        // items.
        if (getActiveAdapter() == countryAdapter
                && countryAdapter.getItemCount() > 0) {
            savedCountries = saveListState();
        }
        if (getActiveAdapter() == provinceAdapter
                && provinceAdapter.getItemCount() > 0) {
            savedProvinces = saveListState();
        }
    }

    @Override
    public final void onListLoaded(List<Radio> result) {
        // The country or province position is captured before the base class swaps in the loaded
        // radios.
        saveSelection();
        super.onListLoaded(result);
    }


    /** Shows the saved province list position again: restoreListState. */
    public final void showProvinces(Parcelable listState) {
        restoreListState(listState);
    }
}
