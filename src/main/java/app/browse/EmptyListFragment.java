/*
 * A list screen built on BaseListFragment that uses ListViewModel and fills its empty view with
 * the alarm-off icon and the alarm-list info texts. The empty view is looked up once per view
 * hierarchy and cached in emptyView; onDestroyView drops it, so the next view gets fresh lookups.
 * scrollToTopIfNeeded only scrolls when the list already starts at row 0. scrollToItemById scrolls
 * to an item the adapter can find, then posts a DeferredRunnable so more work runs on a later pass
 * of the view's message queue.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.BaseListFragment;
import app.dispatch2.BaseListViewModel;
import app.dispatch2.DeferredRunnable;
import app.dispatch2.RadioAdapter;
import app.playback.NavigationStore;

import idu.com.radio.radyoturk.R;

import androidx.core.content.res.ResourcesCompat;

import search.SearchResultsFragment;

public class EmptyListFragment extends BaseListFragment {

    /**
     * Cached empty-state container, null until setupEmptyView first runs for the current view.
     */
    public View emptyView;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so a view created later for this fragment does not reuse a view from the
        // destroyed hierarchy.
        emptyView = null;
    }

    @Override
    public final View setupEmptyView(View root) {
        // Repeated calls return the cached view without setting the icon and texts again.
        if (emptyView != null) {
            return emptyView;
        }
        emptyView = root.findViewById(R.id.emptyView);
        ImageView imageView = root.findViewById(R.id.emptyIcon);
        TextView headerView = root.findViewById(R.id.emptyHeader);
        TextView textView = root.findViewById(R.id.emptyText);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_alarm_off, null));
        headerView.setText(getResources().getText(R.string.info_alarm_list));
        textView.setText(getResources().getText(R.string.info_text_alarm_list));
        return emptyView;
    }

    @Override
    public final NavigationStore.NavigationList createPlaceholder() {
        // A new placeholder with no filter is built on every call.
        return new NavigationStore.NavigationList(130, null);
    }

    @Override
    public final BaseListViewModel createViewModel() {
        // Scoped to this fragment, so the same ListViewModel comes back across view recreation for
        // as long as the fragment lives.
        return new ViewModelProvider(this).get(ListViewModel.class);
    }

    @Override
    public final void scrollToTopIfNeeded() {
        super.scrollToTopIfNeeded();
        RecyclerView recyclerView = this.recyclerView;
        // With no RecyclerView or no layout manager the position counts as 0; the cast assumes a
        // LinearLayoutManager.
        int firstPosition = recyclerView != null && recyclerView.getLayoutManager() != null
                ? ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                : 0;
        // Scrolls only when the first visible row is 0 or unknown, so a list scrolled further down
        // stays where it is.
        if (firstPosition == 0) {
            if (this.recyclerView != null) {
                this.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void scrollToItemById(long id) {
        RadioAdapter adapter = this.adapter;
        if (adapter != null) {
            // The callback is built before the id check and is only handed on when a position is
            // found.
            SearchResultsFragment callback = new SearchResultsFragment(2, this);
            // Ids of zero or below are ignored.
            if (id > 0L) {
                int itemPosition = adapter.findPosition(id);
                // A negative position means the id is not in the adapter, and nothing scrolls.
                if (itemPosition >= 0) {
                    recyclerView.scrollToPosition(itemPosition);
                    // Posted so it runs after the scrollToPosition request has been queued on the
                    // view.
                    recyclerView.post(new DeferredRunnable(adapter, id, callback));
                }
            }
        }
    }

}
