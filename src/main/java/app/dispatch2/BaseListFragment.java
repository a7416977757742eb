package app.dispatch2;

import R.M_2;
import R.V_2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.L;
import androidx.lifecycle.K_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.EmptyStateFragment;
import app.data.CompositeKey;
import app.data.Radio;
import app.playback.NavigationStore;
import app.playback.RadioPlaybackViewModel;
import app.playback.RadioRepository;
import app.util2.Event;

import cleanup.Clearable;
import concurrent.BackgroundExecutor;
import jobs.SelectorTask;
import listing.BaseListAdapter;
import listing.ListHost;
import listing.SearchState;
import listing.SelectionState;
import tasks.SelectorRunnable;
import util.Disposer;

import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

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
    public ItemAdapter adapter;

    /**
     * Inflates without attaching to container, so attaching the returned view is left to the
     * caller.
     */
    @Nullable
    @Override
    public final View G(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(2131558483, container, false);
    }

    @Override
    public final void I() {
        a0 = true;
        Disposer.closeQuietly(this);
    }

    @Override
    public final void M() {
        a0 = true;
        // Captures the scroll position first. An empty list, or an adapter that is not an
        // ItemAdapter, leaves the earlier listState in place.
        captureListState();
        com.bumptech.glide.c_2.h(this).H = true;
    }

    @Override
    public final void N() {
        a0 = true;
        com.bumptech.glide.c_2.h(this).H = false;
        // getNavigationKey may return null. In that case no navigation is published, but the load
        // still runs.
        RadioPlaybackViewModel.NavigationKey key = getNavigationKey();
        if (key != null) {
            mainViewModel.setNavigation(key);
        }
        if (viewModel != null) {
            // Every call of N asks for a fresh load. The view model may be null once clearSources
            // has run.
            viewModel.load();
        }
    }

    @Override
    public final void O(@NonNull final Bundle outState) {
        saveState(outState);
    }

    /**
     * Order matters. listState is restored before anything reads it, and onPrepare runs before
     * createViewModel. The adapter exists before setupRecyclerView installs it, and observers are
     * attached last so their callbacks find adapter and recyclerView set.
     */
    @Override
    public final void R(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        restoreInstanceState(savedInstanceState);
        onPrepare();
        viewModel = createViewModel();
        mainViewModel = new K_2(U()).a(SearchState.class);
        selectionViewModel = new K_2(U()).a(SelectionState.class);
        createAdapter();
        setupRecyclerView(view);
        observeData();
    }

    /**
     * Removes the observers tied to t(), which is the same owner observeData used. Afterwards
     * every field is null, which is why most methods check viewModel and mainViewModel for null.
     */
    @Override
    public void clearSources() {
        if (viewModel != null) {
            viewModel.itemsLiveData.j(t());
            viewModel.loadErrorLiveData.j(t());
            viewModel.retryErrorLiveData.j(t());
        }

        if (mainViewModel != null) {
            mainViewModel.selectedId.j(t());
            mainViewModel.updates.j(t());
        }

        // The adapter is detached first, so the RecyclerView no longer holds it when it is closed.
        if (recyclerView != null) recyclerView.setAdapter(null);

        recyclerView = null;
        Disposer.closeQuietly(adapter);
        adapter = null;
        viewModel = null;
        listState = null;
        itemListener = null;
        selectionViewModel = null;
        mainViewModel = null;
    }

    /**
     * Returns the {@link BaseListAdapter} for the RecyclerView.
     *
     * @return The current {@link BaseListAdapter}, or {@code null} if not set.
     */
    @Nullable
    public final BaseListAdapter getAdapter() {
        // Requires recyclerView to be set. An adapter that is not a BaseListAdapter fails the
        // cast.
        return (BaseListAdapter) recyclerView.getAdapter();
    }

    /**
     * Captures the current layout state of the RecyclerView.
     *
     * @return The Parcelable representing the layout state, or null if not available.
     */
    @Nullable
    public final Parcelable captureLayoutState() {
        return recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().m0() : null;
    }

    /**
     * Creates the navigation entry for this fragment's navigation key.
     *
     * @return A {@link NavigationStore.Entry} built from {@link #getNavigationKey()}.
     */
    @Nullable
    public NavigationStore.Entry createArgs() {
        // Precondition: getNavigationKey() returns non-null when this is called.
        return new NavigationStore.Entry(getNavigationKey().key);
    }

    /**
     * Toggles the visibility of a 'no data' view and a data view.
     *
     * @param noDataView The view in which the empty view is looked up.
     * @param dataView   The view to display when there is data.
     * @param showEmpty  Whether the empty view should be shown instead of the data view.
     */
    public final void toggleVisibility(final View noDataView, final View dataView, final boolean showEmpty) {
        // With the default getEmptyView, which returns null, neither view changes. Subclasses must
        // override it for the empty state to appear.
        if (showEmpty) {
            final var emptyView = getEmptyView(noDataView);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                dataView.setVisibility(View.GONE);
            }
        }else {
            // Skips the lookup when the data view is already visible.
            if (dataView.getVisibility() != View.VISIBLE) {
                final var emptyView = getEmptyView(noDataView);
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
    public void createAdapter() {
        adapter = new ItemAdapter(com.bumptech.glide.c_2.h(this), U(), itemListener, this instanceof EmptyStateFragment);
    }

    /**
     * Called before the ViewModel and adapter are created. Can be used for any setup that is needed
     * before the view is prepared.
     */
    public void onPrepare() {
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
     * Provides the view to be displayed when the list is empty.
     *
     * @param noDataView The view that contains the "no data" view.
     * @return A View to show when the list is empty, or null if no such view is needed.
     */
    public View getEmptyView(final View noDataView) {
        return null;
    }

    /**
     * Sets up observers for LiveData objects from the view models.
     */
    public void observeData() {
        // Observers are bound to t(). A null view model or main view model simply gets no
        // observers.
        if (viewModel != null) {
            viewModel.itemsLiveData.e(t(), new FragmentObserver(0, this));
            viewModel.loadErrorLiveData.e(t(), new ResultObserver(this, 0));
            viewModel.retryErrorLiveData.e(t(), new ResultDispatchObserver(this, 0));
        }

        if (mainViewModel != null) {
            mainViewModel.selectedId.e(t(), new TaggedObserver(0, this));
            mainViewModel.updates.e(t(), new MultiStateObserver(0, this));
        }
    }

    /**
     * Sets up the {@link RecyclerView} with its layout manager, adapter, and listeners.
     *
     * @param view The root view of the fragment, used to find the RecyclerView.
     */
    public void setupRecyclerView(@NonNull final View view) {
        // recyclerView must be assigned before setAdapterSafely, which reads it. A fixed size
        // tells RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout.
        recyclerView = view.findViewById(2131362285);
        recyclerView.setHasFixedSize(true);
        setAdapterSafely(adapter);

        var rv = recyclerView;
        WeakHashMap<View, V_2> animatorMap = M_2.a;
        M_2.d_2.t(rv, true);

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
        if (viewModel != null && viewModel.itemsLiveData.d() != null) {
            final var selected = viewModel.selectedItemLiveData.d();
            Objects.requireNonNull(selected);
            final var id = selected.id;
            selectPosition(id);
            if (mainViewModel != null) {
                // Uses the same key form as onSelect, computeKey(id, 0), so highlight and select
                // events name items alike.
                final var key = String.valueOf(CompositeKey.computeKey(id, 0));
                mainViewModel.highlightEvent.l(new Event<>(key));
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
    public ItemAdapter.Listener itemListener = new ItemAdapter.Listener() {
        // Negative positions are ignored, such as RecyclerView.NO_POSITION (-1) for a holder no
        // longer bound.
        @Override
        public void onItemClick(int position) {
            if (position >= 0) {
                final var selected = (Radio) adapter.getItem(position);
                if (selected != null) {
                    playItem(selected);
                }
            }
        }

        @Override
        public void onStopped() {
            onPlaybackStopped();
        }

        @Override
        public void onSelect(long itemId) {
            // The sub id is always 0 here, in both the key and the Selection.
            final var key = String.valueOf(CompositeKey.computeKey(itemId, 0));
            mainViewModel.selectEvent.l(new Event<>(key));
            final var selection = new SelectionState.Selection();
            selection.itemId = itemId;
            selection.subId = 0;
            selectionViewModel.selection.k(new Event<>(selection));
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
            viewModel.selectedItemLiveData.k(item);
            if (item.isFavorite) {
                final RadioRepository repository = viewModel.getRepository();
                BackgroundExecutor.execute(new SelectorRunnable(repository, viewModel.selectedItemLiveData, viewModel.retryErrorLiveData, 4));
            } else {
                final RadioRepository repository = viewModel.getRepository();
                BackgroundExecutor.execute(new SelectorTask(repository, viewModel.selectedItemLiveData, viewModel.loadErrorLiveData, 2));
            }
        }
    }

    /**
     * Called from the listener's stop callback. Subclasses can override this.
     * The default implementation does nothing.
     */
    public void onPlaybackStopped() { }

    /**
     * Applies the stored selected id to the adapter and restores the list scroll state.
     */
    public void resumePlayback() {
        // The stored id is a decimal string, so a non-numeric value throws NumberFormatException.
        // Ids of 10,000,000 or more are sent as 0: "12345" selects 12345, while "10000000" selects
        // 0. Scroll state is restored even when there is no selection.
        if (mainViewModel != null) {
            final var id = mainViewModel.selectedId.d();
            if (id != null && !id.isEmpty()) {
                long parsedId = Long.parseLong(id);
                seekTo(parsedId >= 10_000_000 ? 0 : parsedId);
            }
        }
        restoreListState(listState);
    }

    /**
     * Notifies the adapter that the item with the given id changed.
     *
     * @param itemId The id of the item to select.
     */
    public void selectPosition(final long itemId) {
        // Negative ids and ids not found in the adapter are ignored.
        if (adapter != null && itemId >= 0) {
            final var position = adapter.findPosition(itemId);
            if (position >= 0) {
                adapter.g(position, 444);
            }
        }
    }

    /**
     * Passes the selected item id to the adapter.
     *
     * @param itemId The selected item id.
     */
    public void seekTo(long itemId) {
        if (adapter!=null) adapter.setSelectedId(itemId);
    }

    /**
     * Restores the fragment's instance state, such as the list's scroll position.
     *
     * @param savedInstanceState The Bundle containing the saved state.
     */
    public void restoreInstanceState(@Nullable final Bundle savedInstanceState) {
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
            recyclerView.getLayoutManager().l0(listState);
        }
    }

    /**
     * Sets the adapter for the RecyclerView only if it's different from the new one.
     * This prevents unnecessary resetting of the adapter.
     *
     * @param newAdapter The adapter to set.
     */
    public final void setAdapterSafely(final BaseListAdapter newAdapter) {
        // Installing a different adapter first empties the previous one, then always installs a
        // fresh LinearLayoutManager that starts from the top. restoreListState must run afterwards
        // to bring the position back.
        if (recyclerView.getAdapter() != newAdapter) {
            if (recyclerView.getAdapter() instanceof BaseListAdapter previous) {
                previous.submitList(null, null);
            }
            recyclerView.setAdapter(newAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
        }
    }

    /**
     * Callback for when the list of items is loaded from the ViewModel.
     * Updates the adapter and toggles the visibility of the "no data" view.
     *
     * @param items The list of {@link Radio} items.
     */
    public void onItemsLoaded(@Nullable final List<Radio> items) {
        // Null and empty lists both show the empty view. setAdapterSafely runs again so this
        // adapter is reinstalled if another one replaced it.
        if (items != null && items.size() > 0) {
            setAdapterSafely(adapter);
            adapter.submitList(items, new ListCommitCallback(0, this));
            if (mainViewModel != null) {
                L owner = t();
                owner.b();
                // The navigation entry is published only while the owner is at least RESUMED, so
                // loads that finish before resume do not publish it.
                if (owner.A.c.compareTo(androidx.lifecycle.h.b_2.RESUMED) >= 0) {
                    mainViewModel.setEntry(createArgs());
                }
            }

            if (c0 != null && recyclerView != null) {
                toggleVisibility(c0, recyclerView, false);
            }
        } else {
            if (c0 != null && recyclerView != null) {
                toggleVisibility(c0, recyclerView, true);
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
        captureListState();
        if (listState != null) {
            outState.putParcelable("listState", listState);
        }
    }

    /**
     * Captures the current scroll position of the RecyclerView so it can be restored
     * when returning to the fragment.
     */
    public void captureListState() {
        // Only an ItemAdapter with d() > 0 is captured, so an empty list never overwrites a useful
        // position. A null layout state is ignored as well.
        if (getAdapter() != null && getAdapter() instanceof ItemAdapter && getAdapter().d() > 0) {
            final var state = captureLayoutState();
            if (state != null) listState = state;
        }
    }
}
