package app.browse;

import android.os.Parcelable;

import androidx.fragment.app.L;
import androidx.lifecycle.K_2;

import app.dispatch2.ArgRunnable;
import app.dispatch2.BaseListFragment;
import app.dispatch2.ItemListAdapter;
import app.dispatch2.ViewPresenterFactory;
import app.list.LiveDataObserver;
import app.playback.NavigationStore;
import app.search.SearchState;

public class SearchFragment extends BaseListFragment {

	@Override
	public final ViewPresenterFactory createViewModel() {
		return new K_2(this).a(MainFragment.class);
	}

	@Override
	public final void i0() {
		super.i0();
		SearchState searchState = this.searchState;
		if (searchState != null) {
			searchState.query.e(t(), new LiveDataObserver(4, this));
		}
	}

	@Override
	public final NavigationStore.NavigationList createNavigationList() {
		return new NavigationStore.NavigationList(910, null);
	}

	@Override
	public final void p0() {
		super.p0();
		ItemListAdapter adapter = this.adapter;
		if (adapter != null) {
			// Start from the unfiltered list again, so a filter from an earlier visit does not
			// stick around; a non-empty saved query is then applied again.
			adapter.items = adapter.initialItems;
			SearchState searchState = this.searchState;
			String query = searchState != null ? searchState.query.d() : null;
			if (query != null && !query.isEmpty()) {
				applyFilter(query);
			}
		}
	}

	public final void applyFilter(String query) {
		L owner = t();
		owner.b();
		// The filter only runs once the view lifecycle is at least RESUMED and an adapter exists;
		// calls made earlier are dropped.
		if (owner.A.c.compareTo(androidx.lifecycle.h.b_2.RESUMED) >= 0 && adapter != null) {
			// The list state is saved before filtering so the listener can restore the scroll
			// position once the filtered results arrive.
			Parcelable state = saveState();
			ItemListAdapter adapter = this.adapter;
			adapter.listener = new ArgRunnable(this, 2, state);
			adapter.filter.filter(query);
		}
	}
}
