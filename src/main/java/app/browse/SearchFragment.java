/*
 * Shows the radio list for search, backed by RadioListViewModel. When the shared SearchState is
 * present, its query LiveData is observed for the view's lifetime. Filtering reaches the adapter
 * only while the view is resumed. After a scroll-to-top, the full item list is republished and the
 * current query, if any, is applied again.
 */
package app.browse;

import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch2.ArgRunnable;
import app.dispatch2.BaseListFragment;
import app.dispatch2.BaseListViewModel;
import app.dispatch2.RadioAdapter;
import app.list.LiveDataObserver;
import app.playback.NavigationStore;
import listing.SearchState;

public class SearchFragment extends BaseListFragment {

	@Override
	public final BaseListViewModel createViewModel() {
		return new ViewModelProvider(this).get(RadioListViewModel.class);
	}

	@Override
	public final void observeViewModel() {
		super.observeViewModel();
		SearchState searchState = this.mainViewModel;
		if (searchState != null) {
			// The observer is tied to the view lifecycle rather than the fragment, so it stops
			// when the view is destroyed.
			searchState.query.observe(getViewLifecycleOwner(), new LiveDataObserver(4, this));
		}
	}

	@Override
	public final NavigationStore.NavigationList createPlaceholder() {
		return new NavigationStore.NavigationList(910, null);
	}

	@Override
	public final void scrollToTopIfNeeded() {
		super.scrollToTopIfNeeded();
		RadioAdapter adapter = this.adapter;
		if (adapter != null) {
			// Republishing the adapter's own items first means a null or empty query leaves the
			// full list shown.
			adapter.publish(adapter.items, null);
			SearchState searchState = this.mainViewModel;
			String query = searchState != null ? searchState.query.getValue() : null;
			if (query != null && !query.isEmpty()) {
				applyFilter(query);
			}
		}
	}

	public final void applyFilter(String query) {
		LifecycleOwner owner = getViewLifecycleOwner();
		// Filtering is skipped before RESUMED or without an adapter; the query is not queued for
		// later here.
		if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && adapter != null) {
			Parcelable state = saveListState();
			RadioAdapter adapter = this.adapter;
			// The list state is saved and handed to the adapter's listener before filter() starts,
			// because Android's Filter delivers results asynchronously.
			adapter.listener = new ArgRunnable(this, 2, state);
			adapter.filter.filter(query);
		}
	}
}
