/*
 * A page-list screen backed by ItemListViewModel, with selection enabled. The empty-state view is
 * looked up and filled on first request and cached until onDestroyView clears it. observeViewModel
 * adds an observer for the view model's error LiveData, tied to the view lifecycle. onAddPage
 * hands a snapshot of the adapter's current list to DeferredAction on BackgroundExecutor.
 * notifyPageChanged either redraws one row or, when the id is not in the adapter, asks the view
 * model to reload everything.
 */
package telberix;

import idu.com.radio.radyoturk.R;

import androidx.core.content.res.ResourcesCompat;
import app.data.Record;
import executor.BackgroundExecutor;
import app.list.PageListFragment;
import app.list.PageListViewModel;
import app.list.UiResultObserver;
import app.playback.NavigationStore;
import app.playback.RecordRepository;
import app.billing.DeferredAction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 Confirm screen
 */
public class ConfirmFragment extends PageListFragment
{
    public View emptyView;

    @Override public final void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the cached view stops it from outliving its hierarchy; the next getEmptyView
        // looks it up again from the new root.
        emptyView = null;
    }

    @Override
    public final View getEmptyView(@NonNull View rootView)
    {
        if (emptyView == null)
        {
            // Lookup and text setup run only on the first call for each view, and later calls
            // return the cached view unchanged.
            emptyView = rootView.findViewById(R.id.emptyView);
            ImageView icon = rootView.findViewById(R.id.emptyIcon);
            TextView title = rootView.findViewById(R.id.emptyHeader);
            TextView message = rootView.findViewById(R.id.emptyText);
            icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), 2131231178, null));
            title.setText(getResources().getText(2131951854));
            message.setText(getResources().getText(2131951855));
        }
        return emptyView;
    }

    @Override
    public final PageListViewModel createViewModel()
    {
        // A provider scoped to this fragment returns the same ItemListViewModel for as long as the
        // fragment's ViewModelStore lives, so the view model survives view recreation.
        return new ViewModelProvider(this).get(ItemListViewModel.class);
    }

    @Override public final void observeViewModel()
    {
        super.observeViewModel();
        // The cast relies on createViewModel having produced an ItemListViewModel.
        ItemListViewModel listViewModel = (ItemListViewModel) pageListViewModel;
        // / Handle errors
        listViewModel.errorLiveData.observe(getViewLifecycleOwner(), new UiResultObserver(3, this));
    }


    @Override
    public final boolean isSelectionEnabled()
    {
      return true;
    }

    @Override
    public final NavigationStore.NavigationList getNavigationList()
    {
        return new NavigationStore.NavigationList(320, null);
    }

    @Override public final void onSelectionUpdated()
    {
      // The selection state is refreshed before the selected record's row is redrawn, so the row
      // binds with the updated state.
      refreshSelection();
      if(pageAdapter != null)
      {
          // / Mark the selected record and notify adapter
          if (pageListViewModel != null && pageListViewModel.selectedPage.getValue() != null)
          {
              // The selected value is cast to Record to read its id, then mapped back to an
              // adapter position.
              pageAdapter.notifyItemChanged(pageAdapter.indexOfId(((Record) pageListViewModel.selectedPage.getValue()).id));
          }
          // / Check if no pages
          if (pageAdapter.getItemCount() <= 0 && getView() != null && recyclerView != null)
          {
              // Show empty list view
              toggleViews(getView(), recyclerView, false);
          }
      }
    }

    @Override
    public final void onAddPage()
    {
        // / Needs an attached activity and more than one page
        if (getActivity() != null && getActivity().getApplication() != null && pageAdapter != null && pageAdapter.getItemCount() > 1)
        {
            ItemListViewModel listViewModel = (ItemListViewModel) pageListViewModel;
            // The list is read from the differ at call time, so later adapter updates do not
            // change what the task receives.
            List items = pageAdapter.differ.getCurrentList();
            RecordRepository repository = listViewModel.getRepository();
            // The snapshot is wrapped in a new LiveData that is not shared with the adapter, and
            // errors are routed to the error LiveData this fragment observes.
            MutableLiveData itemsLiveData = new MutableLiveData<>(items);
            // / Run the task on the background executor
            BackgroundExecutor.execute(new DeferredAction(repository, itemsLiveData, listViewModel.errorLiveData, 3));
        }
    }

    @Override
    public final void notifyPageChanged(long pageId)
    {
        // / Check params and instances
        if(pageAdapter == null || (ItemListViewModel) pageListViewModel == null) return;
        // / Get index
        int position = pageAdapter.indexOfId(pageId);
        // / Notify
        if(position >= 0)
        {
            // Only the one changed row is rebound, so the rest of the list is not redrawn.
            pageAdapter.notifyItemChanged(position);
        }
        else
        {
            // / Reload all
            ((ItemListViewModel) pageListViewModel).loadDependencies();
        }
    }

}
