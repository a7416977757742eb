/*
 * A page-list screen backed by SimpleListViewModel. Its empty-state view is filled lazily and
 * cached until the view is destroyed. After the superclass restores the selection,
 * restoreSelection scrolls back to position 0 if the first item is already visible, so the list
 * stays at the top. selectPage posts a DelayedRunnable to the RecyclerView only for a positive
 * page id that the adapter contains.
 */
package telberix;

import idu.com.radio.radyoturk.R;

import app.click.TaskRunnable;
import androidx.core.content.res.ResourcesCompat;
import app.list.DelayedRunnable;
import app.list.PageListFragment;
import app.list.PageListViewModel;
import app.playback.NavigationStore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 Page list screen that scrolls back to the top when the first item is visible
 */
public class ScrollableListFragment extends PageListFragment
{
    public View emptyView;

    @Override public final void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the cache forces the next getEmptyView to bind against the new view hierarchy.
        emptyView = null;
    }

    @Override
    public final NavigationStore.NavigationList getNavigationList()
    {
        return new NavigationStore.NavigationList(330, null);
    }

    @Override
    public final PageListViewModel createViewModel()
    {
        // The provider is scoped to this fragment, so the same SimpleListViewModel comes back for
        // its lifetime.
        return new ViewModelProvider(this).get(SimpleListViewModel.class);
    }


    @Override
    public final View getEmptyView(@NonNull View rootView)
    {
        if(emptyView == null)
        {
            // The lookup and the text setup happen once for each view instance.
            emptyView = rootView.findViewById(R.id.emptyView);
            ImageView icon = rootView.findViewById(R.id.emptyIcon);
            TextView title = rootView.findViewById(R.id.emptyHeader);
            TextView message = rootView.findViewById(R.id.emptyText);
            icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), 2131231214, null));
            title.setText(getResources().getText(2131951856));
            message.setText(getResources().getText(2131951857));
        }
        return emptyView;
    }


    @Override public final void restoreSelection()
    {
        // Call superclass
        super.restoreSelection();
        // Get layout manager
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Get first visible item
        int firstItemPosition = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
        // Scroll to top if the first visible position is the first item
        if(firstItemPosition == 0)  recyclerView.scrollToPosition(0);
    }


    @Override
    public final void selectPage(long pageId)
    {
        if(pageAdapter != null)
        {
            TaskRunnable onCompleteRunnable = new TaskRunnable(4, this);
            // Ids of zero or less are ignored, and an id missing from the adapter gives an index
            // below 0, which is also ignored.
            if (pageId > 0)
            {
                // / Find index
                int index = pageAdapter.indexOfId(pageId);
                // / Select the page at that index
                if(index >= 0) recyclerView.post(new DelayedRunnable(0, pageId, pageAdapter, onCompleteRunnable));
            }
        }
    }

}
