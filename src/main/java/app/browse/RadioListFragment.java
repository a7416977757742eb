/*
 * A list screen that uses a fragment-scoped RadioListViewModel and builds a placeholder list with
 * no filter.
 */
package app.browse;

import androidx.lifecycle.ViewModelProvider;

import app.dispatch2.BaseListFragment;
import app.dispatch2.BaseListViewModel;
import app.playback.NavigationStore;

public class RadioListFragment extends BaseListFragment {

    @Override
    public final BaseListViewModel createViewModel() {
        return new ViewModelProvider(this).get(RadioListViewModel.class);
    }

    @Override
    public final NavigationStore.NavigationList createPlaceholder() {
        // A new placeholder with no filter is built on every call.
        return new NavigationStore.NavigationList(110, null);
    }

}
