/*
 * A list screen backed by ErrorViewModel that fills its empty view with the sad icon and the radio
 * error texts, and can tint the list background when its arguments ask for it. readArguments sets
 * tintBackground, and applyBackground reads it later. observeViewModel attaches a
 * MultiStateObserver to the view model's errorEvent. reloadData gives the adapter's current items
 * and that same errorEvent to a background ReloadTask. scrollToId selects an item that is already
 * in the adapter, and otherwise asks the view model to load the items again.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.dispatch2.BaseListFragment;
import app.dispatch2.BaseListViewModel;
import app.dispatch2.MultiStateObserver;
import app.playback.NavigationStore;
import app.playback.RadioRepository;
import app.util2.SettingsStore;

import idu.com.radio.radyoturk.R;

import reload.ReloadTask;

import executor.BackgroundExecutor;

import androidx.core.content.res.ResourcesCompat;

public class EmptyStateFragment extends BaseListFragment {

    public View emptyView;
    /**
     * Stays false unless the argSetListBackgroundColor argument is present.
     */
    public boolean tintBackground = false;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        emptyView = null;
    }

    @Override
    public final void readArguments() {
        // A missing argument bundle or a missing key leaves the default false.
        if (getArguments() != null && getArguments().containsKey("argSetListBackgroundColor")) {
            tintBackground = getArguments().getBoolean("argSetListBackgroundColor");
        }
    }

    @Override
    public final View setupEmptyView(View root) {
        if (emptyView != null) {
            return emptyView;
        }
        emptyView = root.findViewById(R.id.emptyView);
        ImageView imageView = root.findViewById(R.id.emptyIcon);
        TextView headerView = root.findViewById(R.id.emptyHeader);
        TextView textView = root.findViewById(R.id.emptyText);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_sad, null));
        headerView.setText(getResources().getText(R.string.error_radio_header));
        textView.setText(getResources().getText(R.string.error_radio_text));
        return emptyView;
    }

    @Override
    public final NavigationStore.NavigationList createPlaceholder() {
        return new NavigationStore.NavigationList(120, null);
    }

    @Override
    public final BaseListViewModel createViewModel() {
        return new ViewModelProvider(this).get(ErrorViewModel.class);
    }

    @Override
    public final void observeViewModel() {
        super.observeViewModel();
        ErrorViewModel errorModel = (ErrorViewModel) viewModel;
        errorModel.errorEvent.observe(getViewLifecycleOwner(), new MultiStateObserver(3, this));
    }

    @Override
    public final void applyBackground(View root) {
        super.applyBackground(root);
        if (tintBackground) {
            // The colour is resolved from the listBackground theme attribute through
            // SettingsStore.
            recyclerView.setBackgroundColor(SettingsStore.getColor(requireActivity(), R.attr.listBackground));
        }
    }

    @Override
    public final void refresh() {
        // Runs before the null check, so setAdapterSafely is also called when the adapter is null.
        setAdapterSafely(adapter);
        if (adapter == null) {
            return;
        }
        if (viewModel != null) {
            // The selection falls back to -1 when the view model holds no selected item.
            adapter.setSelectedId(viewModel.selectedItemLiveData.getValue() != null ? viewModel.selectedItemLiveData.getValue().id : -1L);
        }
        // A list with items keeps its current visibility; only an empty adapter reaches
        // setEmptyVisibility.
        if (adapter.getItemCount() > 0) {
            return;
        }
        if (getView() != null && recyclerView != null) {
            // Called with false for an empty adapter, as long as both the root view and the
            // RecyclerView exist.
            setEmptyVisibility(getView(), recyclerView, false);
        }
    }

    @Override
    public final void reloadData() {
        if (getActivity() == null || getActivity().getApplication() == null) {
            return;
        }
        // Nothing is reloaded when the adapter is missing or holds zero or one item.
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        ErrorViewModel errorModel = (ErrorViewModel) viewModel;
        List list = adapter.items;
        RadioRepository repository = errorModel.getRadioRepository();
        // The adapter's current list is wrapped in a new LiveData that is passed to the task.
        MutableLiveData listLiveData = new MutableLiveData<>(list);
        MutableLiveData<Exception> errorEvent = errorModel.errorEvent;
        // Runs off the main thread; the task receives the errorEvent that observeViewModel
        // watches.
        BackgroundExecutor.execute(new ReloadTask(repository, listLiveData, errorEvent, 2));
    }

    @Override
    public final void scrollToId(long id) {
        // Without an adapter or a view model the call does nothing.
        if (adapter == null || (ErrorViewModel) viewModel == null) {
            return;
        }
        int position = adapter.findPosition(id);
        // An id already in the adapter is only selected, and no reload happens.
        if (position >= 0) {
            adapter.setSelectedId(id);
            return;
        }
        ((ErrorViewModel) viewModel).loadItems();
    }

}
