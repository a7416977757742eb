package app.dispatch2;

import com.bumptech.glide.Glide;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.EmptyStateFragment;
import app.data.CompositeKey;
import app.data.Radio;
import app.playback.NavigationStore;
import app.playback.RadioPlaybackViewModel;
import app.playback.RadioRepository;
import app.util2.Event;

import app.common.Clearable;
import executor.BackgroundExecutor;
import adapters.BaseRecyclerAdapter;
import app.playback.NavigationHistory;
import listing.ListHost;
import listing.SearchState;
import listing.SelectionState;
import tasks.SelectorRunnable;
import app.common.ClearUtils;

import java.util.List;
import java.util.Objects;

/**
 * A base {@link Fragment} that provides common functionality for displaying a list
 * of {@link Radio} items in a {@link RecyclerView}.
 *
 * <p>This fragment handles the setup of the {@link RecyclerView}, an
 * {@link ItemAdapter}, and observation of LiveData from a {@link BaseListViewModel}.
 * It manages user interactions like item clicks and selections by communicating with
 * shared view models ({@link SearchState} and {@link SelectionState}).</p>
 *
 * <p>Subclasses are responsible for providing the data source by implementing
 * {@link #createViewModel()} and can customize behavior by overriding the hook methods.</p>
 */
public abstract class BaseListFragment extends Fragment implements ListHost, Clearable {

    /**
     * Scroll position kept across view rebuilds. It is replaced only by a non-null layout state
     * from a non-empty ItemAdapter, and it is saved under the "listState" key.
     */
    public Parcelable listState;
    public RecyclerView recyclerView;
    public SelectionState selectionViewModel;
    public SearchState mainViewModel;
    public BaseListViewModel viewModel;
    public RadioAdapter adapter;

    /**
     * Inflates without attaching to container, so attaching the returned view is left to the
     * caller.
     */
    @Nullable
    @Override
    public final View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(2131558483, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ClearUtils.clear(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Captures the scroll position first. An empty list, or an adapter that is not an
        // ItemAdapter, leaves the earlier listState in place.
        saveSelection();
        Glide.with(this).pauseRequests();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
        // getNavigationKey may return null. In that case no navigation is published, but the load
        // still runs.
        RadioPlaybackViewModel.NavigationKey key = getNavigationKey();
        if (key != null) {
            mainViewModel.setNavigation(key);
        }
        if (viewModel != null) {
            // Every call of N asks for a fresh load. The view model may be null once clearSources
            // has run.
            viewModel.loadItems();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        saveState(outState);
    }

    /**
     * Order matters. listState is restored before anything reads it, and onPrepare runs before
     * createViewModel. The adapter exists before setupRecyclerView installs it, and observers are
     * attached last so their callbacks find adapter and recyclerView set.
     */
    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        readArguments();
        viewModel = createViewModel();
        mainViewModel = new ViewModelProvider(requireActivity()).get(SearchState.class);
        selectionViewModel = new ViewModelProvider(requireActivity()).get(SelectionState.class);
        onCreate();
        applyBackground(view);
        observeViewModel();
    }

    /**
     * Removes the observers tied to t(), which is the same owner observeData used. Afterwards
     * every field is null, which is why most methods check viewModel and mainViewModel for null.
     */
    @Override
    public void clear() {
        if (viewModel != null) {
            viewModel.itemsLiveData.removeObservers(getViewLifecycleOwner());
            viewModel.loadErrorLiveData.removeObservers(getViewLifecycleOwner());
            viewModel.retryErrorLiveData.removeObservers(getViewLifecycleOwner());
        }

        if (mainViewModel != null) {
            mainViewModel.selectedId.removeObservers(getViewLifecycleOwner());
            mainViewModel.updates.removeObservers(getViewLifecycleOwner());
        }

        // The adapter is detached first, so the RecyclerView no longer holds it when it is closed.
        if (recyclerView != null) recyclerView.setAdapter(null);

        recyclerView = null;
        ClearUtils.clear(adapter);
        adapter = null;
        viewModel = null;
        listState = null;
        selectionViewModel = null;
        mainViewModel = null;
    }

    /**
     * Returns the {@link BaseListAdapter} for the RecyclerView.
     *
     * @return The current {@link BaseListAdapter}, or {@code null} if not set.
     */
    @Nullable
    public final BaseRecyclerAdapter getActiveAdapter() {
        // Null after clear(). An adapter that is not a BaseListAdapter fails the
        // cast.
        return recyclerView == null ? null : (BaseRecyclerAdapter) recyclerView.getAdapter();
    }

    /**
     * Captures the current layout state of the RecyclerView.
     *
     * @return The Parcelable representing the layout state, or null if not available.
     */
    @Nullable
    public final Parcelable saveListState() {
        return recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().onSaveInstanceState() : null;
    }

    /**
     * Creates the navigation entry for this fragment's navigation key.
     *
     * @return A {@link NavigationStore.Entry} built from {@link #getNavigationKey()}.
     */
    @Nullable
    public NavigationHistory.NavigationStoreMarker createState() {
        // Precondition: getNavigationKey() returns non-null when this is called.
        return new NavigationHistory.NavigationStoreMarker(getNavigationKey().list);
    }

    /**
     * Toggles the visibility of a 'no data' view and a data view.
     *
     * @param noDataView The view in which the empty view is looked up.
     * @param dataView   The view to display when there is data.
     * @param showEmpty  Whether the empty view should be shown instead of the data view.
     */
    public final void setEmptyVisibility(final View noDataView, final View dataView, final boolean showEmpty) {
        // With the default getEmptyView, which returns null, neither view changes. Subclasses must
        // override it for the empty state to appear.
        if (showEmpty) {
            final var emptyView = setupEmptyView(noDataView);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                dataView.setVisibility(View.GONE);
            }
        }else {
            // Skips the lookup when the data view is already visible.
            if (dataView.getVisibility() != View.VISIBLE) {
                final var emptyView = setupEmptyView(noDataView);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    dataView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * itemListener is assigned at construction, so it is non-null here. The final flag is true
     * only for EmptyStateFragment subclasses, matching the attachTo call in setupRecyclerView.
     */
    public void onCreate() {
        adapter = new RadioAdapter(Glide.with(this), requireActivity(), itemListener, this instanceof EmptyStateFragment);
    }

    /**
     * Called before the ViewModel and adapter are created. Can be used for any setup that is needed
     * before the view is prepared.
     */
    public void readArguments() {
    }

    /**
     * Called when the fragment's view is created. Subclasses must implement this to create and
     * return their specific ViewModel.
     *
     * @return An instance of {@link BaseListViewModel}.
     */
    @NonNull
    public abstract BaseListViewModel createViewModel();

    /**
     * The list this fragment shows when it has no filter of its own, or null when it has one.
     */
    public abstract NavigationStore.NavigationList createPlaceholder();

    /**
     * The playback key of the list shown, or null when createPlaceholder gives none.
     */
    public RadioPlaybackViewModel.NavigationKey getNavigationKey() {
        NavigationStore.NavigationList list = createPlaceholder();
        return list != null ? new RadioPlaybackViewModel.NavigationKey(list) : null;
    }

    /**
     * Provides the view to be displayed when the list is empty.
     *
     * @param noDataView The view that contains the "no data" view.
     * @return A View to show when the list is empty, or null if no such view is needed.
     */
    public View setupEmptyView(final View noDataView) {
        return null;
    }

    /**
     * Sets up observers for LiveData objects from the view models.
     */
    public void observeViewModel() {
        // Observers are bound to t(). A null view model or main view model simply gets no
        // observers.
        if (viewModel != null) {
            viewModel.itemsLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(0, this));
            viewModel.loadErrorLiveData.observe(getViewLifecycleOwner(), new ResultObserver(this, 0));
            viewModel.retryErrorLiveData.observe(getViewLifecycleOwner(), new ResultDispatchObserver(this, 0));
        }

        if (mainViewModel != null) {
            mainViewModel.selectedId.observe(getViewLifecycleOwner(), new TaggedObserver(0, this));
            mainViewModel.updates.observe(getViewLifecycleOwner(), new MultiStateObserver(0, this));
        }
    }

    /**
     * Sets up the {@link RecyclerView} with its layout manager, adapter, and listeners.
     *
     * @param view The root view of the fragment, used to find the RecyclerView.
     */
    public void applyBackground(@NonNull final View view) {
        // recyclerView must be assigned before setAdapterSafely, which reads it. A fixed size
        // tells RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout.
        recyclerView = view.findViewById(2131362285);
        recyclerView.setHasFixedSize(true);
        setAdapterSafely(adapter);

        var rv = recyclerView;
        ViewCompat.setNestedScrollingEnabled(rv, true);

        if (this instanceof EmptyStateFragment) {
            adapter.attachTo(recyclerView);
        }
    }

    /**
     * Finds the currently selected item from the ViewModel and updates the UI to reflect this selection.
     */
    public final void applySelection() {
        // Runs only once items exist. selectedItemLiveData must then hold an item, or
        // requireNonNull throws.
        if (viewModel != null && viewModel.itemsLiveData.getValue() != null) {
            final var selected = viewModel.selectedItemLiveData.getValue();
            Objects.requireNonNull(selected);
            final var id = selected.id;
            scrollToItemById(id);
            if (mainViewModel != null) {
                // Uses the same key form as onSelect, computeKey(id, 0), so highlight and select
                // events name items alike.
                final var key = String.valueOf(CompositeKey.computeKey(id, 0));
                mainViewModel.highlightEvent.postValue(new Event<>(key));
            }
        }
    }

    /**
     * Re-applies the currently selected item.
     */
    public void refresh() {
        applySelection();
    }

    /**
     * The listener for adapter callbacks: item clicks, stop and selection events.
     */
    public RadioAdapter.StationCallbacks itemListener = new RadioAdapter.StationCallbacks() {
        // Negative positions are ignored, such as RecyclerView.NO_POSITION (-1) for a holder no
        // longer bound.
        @Override
        public void onFavoriteClick(int position) {
            if (position >= 0) {
                final var selected = (Radio) adapter.getItem(position);
                if (selected != null) {
                    playItem(selected);
                }
            }
        }

        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onStationClick(long itemId) {
            // The sub id is always 0 here, in both the key and the Selection.
            final var key = String.valueOf(CompositeKey.computeKey(itemId, 0));
            mainViewModel.selectEvent.postValue(new Event<>(key));
            final var selection = new SelectionState.Selection();
            selection.itemId = itemId;
            selection.subId = 0;
            selectionViewModel.selection.setValue(new Event<>(selection));
        }
    };

    /**
     * Handles playing an item. Marks it as selected and runs the matching repository task,
     * depending on whether the item is a favorite.
     *
     * @param item The {@link Radio} item to play.
     */
    public final void playItem(@NonNull final Radio item) {
        // The item is stored as selected before the background task is queued. Favorites report
        // failures through retryErrorLiveData and others through loadErrorLiveData, so each kind
        // of error reaches a different observer.
        if (viewModel != null) {
            viewModel.selectedItemLiveData.setValue(item);
            if (item.isFavorite) {
                final RadioRepository repository = viewModel.getRadioRepository();
                BackgroundExecutor.execute(new SelectorRunnable(repository, viewModel.selectedItemLiveData, viewModel.retryErrorLiveData, 4));
            } else {
                final RadioRepository repository = viewModel.getRadioRepository();
                BackgroundExecutor.execute(new SelectorRunnable(repository, viewModel.selectedItemLiveData, viewModel.loadErrorLiveData, 2));
            }
        }
    }

    /**
     * Snackbar action after a favourite change: toggles the station back.
     *
     * @param radio The station whose favourite state changed.
     */
    public final void onSnackbarAction(@NonNull final Radio radio) {
        playItem(radio);
    }

    /**
     * Called from the listener's stop callback. Subclasses can override this.
     * The default implementation does nothing.
     */
    public void reloadData() { }

    /**
     * Applies the stored selected id to the adapter and restores the list scroll state.
     */
    public void scrollToTopIfNeeded() {
        // The stored id is a decimal string, so a non-numeric value throws NumberFormatException.
        // Ids of 10,000,000 or more are sent as 0: "12345" selects 12345, while "10000000" selects
        // 0. Scroll state is restored even when there is no selection.
        if (mainViewModel != null) {
            final var id = mainViewModel.selectedId.getValue();
            if (id != null && !id.isEmpty()) {
                long parsedId = Long.parseLong(id);
                scrollToId(parsedId >= 10_000_000 ? 0 : parsedId);
            }
        }
        restoreListState(listState);
    }

    /**
     * Notifies the adapter that the item with the given id changed.
     *
     * @param itemId The id of the item to select.
     */
    public void scrollToItemById(final long itemId) {
        // Negative ids and ids not found in the adapter are ignored.
        if (adapter != null && itemId >= 0) {
            final var position = adapter.indexOfId(itemId);
            if (position >= 0) {
                adapter.notifyItemChanged(position, 444);
            }
        }
    }

    /**
     * Passes the selected item id to the adapter.
     *
     * @param itemId The selected item id.
     */
    public void scrollToId(long itemId) {
        if (adapter!=null) adapter.setSelectedId(itemId);
    }

    /**
     * Restores the fragment's instance state, such as the list's scroll position.
     *
     * @param savedInstanceState The Bundle containing the saved state.
     */
    public void restoreState(@Nullable final Bundle savedInstanceState) {
        // The "listState" key must match saveState. When it is absent, listState keeps its current
        // value.
        if (savedInstanceState != null && savedInstanceState.containsKey("listState")) {
            listState = savedInstanceState.getParcelable("listState");
        }
    }

    /**
     * Restores the RecyclerView's scroll position from a saved state.
     *
     * @param listState The Parcelable representing the saved layout state.
     */
    public final void restoreListState(Parcelable listState) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null && listState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    /**
     * Sets the adapter for the RecyclerView only if it's different from the new one.
     * This prevents unnecessary resetting of the adapter.
     *
     * @param newAdapter The adapter to set.
     */
    public final void setAdapterSafely(final BaseRecyclerAdapter newAdapter) {
        // Installing a different adapter first empties the previous one, then always installs a
        // fresh LinearLayoutManager that starts from the top. restoreListState must run afterwards
        // to bring the position back.
        if (recyclerView.getAdapter() != newAdapter) {
            if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter previous) {
                previous.publish(null, null);
            }
            recyclerView.setAdapter(newAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
    }

    /**
     * Callback for when the list of items is loaded from the ViewModel.
     * Updates the adapter and toggles the visibility of the "no data" view.
     *
     * @param items The list of {@link Radio} items.
     */
    public void onListLoaded(@Nullable final List<Radio> items) {
        // Null and empty lists both show the empty view. setAdapterSafely runs again so this
        // adapter is reinstalled if another one replaced it.
        if (items != null && items.size() > 0) {
            setAdapterSafely(adapter);
            adapter.submitList(items, new ListCommitCallback(0, this));
            if (mainViewModel != null) {
                LifecycleOwner owner = getViewLifecycleOwner();
                // The navigation entry is published only while the owner is at least RESUMED, so
                // loads that finish before resume do not publish it.
                if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    mainViewModel.setEntry(createState());
                }
            }

            if (getView() != null && recyclerView != null) {
                setEmptyVisibility(getView(), recyclerView, false);
            }
        } else {
            if (getView() != null && recyclerView != null) {
                setEmptyVisibility(getView(), recyclerView, true);
            }
        }
    }

    /**
     * Saves the fragment's state to a Bundle for configuration changes.
     *
     * @param outState The Bundle to save the state into.
     */
    public void saveState(@NonNull final Bundle outState) {
        // Captures first so the saved state is current. If capture is skipped, the earlier
        // listState is saved.
        saveSelection();
        if (listState != null) {
            outState.putParcelable("listState", listState);
        }
    }

    /**
     * Captures the current scroll position of the RecyclerView so it can be restored
     * when returning to the fragment.
     */
    public void saveSelection() {
        // Only an ItemAdapter with d() > 0 is captured, so an empty list never overwrites a useful
        // position. A null layout state is ignored as well.
        if (getActiveAdapter() != null && getActiveAdapter() instanceof RadioAdapter && getActiveAdapter().getItemCount() > 0) {
            final var state = saveListState();
            if (state != null) listState = state;
        }
    }
}
