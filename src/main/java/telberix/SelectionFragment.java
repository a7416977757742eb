/*
 * A page-list screen backed by SetListViewModel. In initViews it reads an optional boolean
 * argument that decides whether setupRecyclerView paints the list background with the theme's
 * listBackground colour. The flag takes effect only if initViews runs before setupRecyclerView.
 * The empty-state view is cached as in the other list screens. onAddPage saves a snapshot of the
 * adapter list through ListSaveTask on BackgroundExecutor, and errors come back through
 * errorLiveData, which is observed with TaskResultObserver.
 */
package telberix;

import idu.com.radio.radyoturk.R;

import androidx.core.content.res.ResourcesCompat;
import executor.BackgroundExecutor;
import app.list.PageListFragment;
import app.list.PageListViewModel;
import app.list.TaskResultObserver;
import app.playback.ListSaveTask;
import app.playback.NavigationStore;
import app.playback.RecordRepository;
import app.util2.SettingsStore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 Page list screen with an optional background colour for the list
 */
public class SelectionFragment extends PageListFragment
{
    public View emptyView;
    // / True to set the background colour for the recycler view
    public boolean backgroundColorEnabled = false;

    @Override public final void onDestroyView()
    {
        super.onDestroyView();
        // The cached empty view is cleared so that it is rebuilt from the next view hierarchy.
        emptyView = null;
    }

    @Override
    public final NavigationStore.NavigationList getNavigationList()
    {
        return new NavigationStore.NavigationList(310, null);
    }

    @Override
    public final PageListViewModel createViewModel()
    {
        // The fragment-scoped provider keeps one SetListViewModel across view recreation.
        return new ViewModelProvider(this).get(SetListViewModel.class);
    }

    @Override public final void initViews()
    {
        // / Look for background color flag
        if(getArguments() != null && getArguments().containsKey("argSetListBackgroundColor"))
            backgroundColorEnabled = getArguments().getBoolean("argSetListBackgroundColor");
    }

    @Override
    public final void setupRecyclerView(@NonNull View rootView)
    {
        // The superclass runs first so that recyclerView exists before its background is set.
        super.setupRecyclerView(rootView);
        // / Set background
        if(backgroundColorEnabled)
            recyclerView.setBackgroundColor(SettingsStore.resolveColorAttr(requireContext(), R.attr.listBackground));
    }

    @Override
    public final View getEmptyView(@NonNull View rootView)
    {
        if(emptyView == null)
        {
            // Views are found and texts set once per view, and the cached view is returned
            // afterwards.
            emptyView = rootView.findViewById(R.id.emptyView);
            ImageView icon = rootView.findViewById(R.id.emptyIcon);
            TextView title = rootView.findViewById(R.id.emptyHeader);
            TextView message = rootView.findViewById(R.id.emptyText);
            icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), 2131231178, null));
            title.setText(getResources().getText(2131951679));
            message.setText(getResources().getText(2131951678));
        }
        return emptyView;
    }

    @Override
    public final void onAddPage()
    {
        // / Needs an attached activity and more than one page
        if (getActivity() != null && getActivity().getApplication() != null && pageAdapter != null && pageAdapter.getItemCount() > 1)
        {
            SetListViewModel setListViewModel = (SetListViewModel) pageListViewModel;
            // The differ's current list is captured at this moment and passed to the task inside a
            // fresh LiveData.
            List items = pageAdapter.differ.getCurrentList();
            RecordRepository repository = setListViewModel.getRepository();
            MutableLiveData itemsLiveData = new MutableLiveData<>(items);
            // / Run the task on the background executor
            BackgroundExecutor.execute(new ListSaveTask(repository, itemsLiveData, setListViewModel.errorLiveData, 1));
        }

    }

    @Override public final void observeViewModel()
    {
        super.observeViewModel();
        // The cast depends on createViewModel returning a SetListViewModel.
        SetListViewModel setListViewModel = (SetListViewModel) pageListViewModel;
        // In case of errors
        setListViewModel.errorLiveData.observe(getViewLifecycleOwner(), new TaskResultObserver(5, this));
    }

}
