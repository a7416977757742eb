/*
 * Shows a list of Record rows in a RecyclerView, backed by a subclass-supplied PageListViewModel
 * plus the activity-scoped SearchState and SelectionState. onViewCreated builds everything in a
 * fixed order: it reads back the saved scroll state, lets the subclass set up its views, creates
 * the view model, fetches the shared states, builds the adapter around the row callbacks, attaches
 * it to the list, and finally subscribes to LiveData. Row taps publish the tapped record's encoded
 * key to the shared states. Toggle, delete and rename go through updatePage or a dialog that holds
 * the view model only weakly. The scroll position is saved on pause and in onSaveInstanceState,
 * restoreSelection re-applies it, and clear removes the observers and drops every reference.
 */
package app.list;

import androidx.core.view.ViewCompat;

import app.click.ScreenStateObserver;
import app.common.ClearUtils;
import app.concurrent.BackgroundExecutor;
import app.data.CompositeKey;
import app.data.Record;
import app.dispatch2.FragmentObserver;
import app.lifecycle.Clearable;
import app.migration.BackgroundTask;
import app.playback.RadioTask;
import app.playback.NavigationStore;
import app.playback.RecordRepository;
import telberix.SelectionFragment;
import adapters.BaseRecyclerAdapter;
import listing.ListHost;
import listing.SearchState;
import listing.SelectionState;
import app.util2.Event;
import app.util2.SettingsStore;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Subclasses supply the view model and the navigation list, and may override initViews,
 * getEmptyView and onAddPage; being Clearable lets all of its references be released through
 * clear.
 */
public abstract class PageListFragment extends Fragment
    implements ListHost, Clearable {

    public RecyclerView recyclerView;
    /**
     * Last layout-manager state, kept by saveListState or read from the bundle under "listState";
     * restoreSelection applies it to the list.
     */
    public Parcelable savedListState;
    public PageListViewModel pageListViewModel;
    public TrackListAdapter pageAdapter;
    public SearchState pageDetailViewModel;
    public SelectionState pageSelectionViewModel;
    /**
     * Built in the constructor but handed to the adapter only in onViewCreated; the callbacks read
     * the adapter and view-model fields, so they only work once those fields are set.
     */
    public TrackListAdapter.TrackCallbacks pageClickListener;

    public PageListFragment() {
        pageClickListener = new TrackListAdapter.TrackCallbacks() {
            @Override
            public final void onItemClick(long itemId) {
                // The adapter reports an id, so the position is looked up again to fetch the
                // Record whose radioRef and id form the key.
                int position = pageAdapter.positionOf(itemId);
                Record currentPage = (Record) pageAdapter.getItem(position);
                long pageRef = currentPage.radioRef;
                long recordId = currentPage.id;
                // Notify others to select this page.
                pageDetailViewModel.selectEvent.postValue(new Event<>(
                    String.valueOf(CompositeKey.encode(pageRef, recordId))));
                // SelectionState also gets the two raw values synchronously through setValue, so
                // its observers need not decode the string key.
                SelectionState.Selection selection
                    = new SelectionState.Selection();
                selection.itemId = pageRef;
                selection.subId = recordId;
                pageSelectionViewModel.selection.setValue(new Event<>(selection));
            }

            @Override
            public final void onItemToggle(final int position) {
                // A negative position or a null item is ignored; otherwise the favourite change is
                // delegated to updatePage.
                if (position >= 0) {
                    Record currentPage = (Record) pageAdapter.getItem(position);
                    if (currentPage != null) {
                        updatePage(currentPage);
                    }
                }
            }

            @Override
            public final void onConfirmRequested(final int position) {
                if (position >= 0) {
                    Record currentPage = (Record) pageAdapter.getItem(position);
                    if (currentPage != null) {
                        if (position < 0 || pageListViewModel == null) {
                            return;
                        }
                        if (getActivity() == null || getActivity().getApplication() == null) {
                            return;
                        }
                        // The dialog listener gets the view model only through a WeakReference, so
                        // an open dialog does not keep it reachable after the fragment drops it;
                        // the record itself is passed directly.
                        WeakReference<PageListViewModel> weakRef
                            = new WeakReference<>(pageListViewModel);
                        // The dialog is themed through SettingsStore, and its title, message and
                        // button texts come from resources.
                        androidx.appcompat.app.AlertDialog.Builder builder
                            = new androidx.appcompat.app.AlertDialog.Builder(getActivity(),
                            SettingsStore.getThemeResId(getActivity()))
                            .setTitle(getResources().getText(2131952293));
                        builder.setMessage(getResources().getText(2131952294));
                        builder
                            .setPositiveButton(2131952296,
                                new ConfirmDialogListener(weakRef, 0, currentPage))
                            .setNegativeButton(2131952295,
                                new DismissDialogListener(0));
                        // Because it is not cancelable, the dialog closes only through one of its
                        // two buttons.
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }

            @Override
            public final void onAddRequested() {
                // Goes to the onAddPage hook, which does nothing unless a subclass overrides it.
                onAddPage();
            }

            // The adapter's row actions, handled by the methods above and below.

            @Override
            public final void onFavoriteClick(int position) {
                onItemToggle(position);
            }

            @Override
            public final void onDeleteClick(int position) {
                onConfirmRequested(position);
            }

            @Override
            public final void onEditClick(int position) {
                onRenameRequested(position);
            }

            @Override
            public final void onRenameRequested(final int position) {
                if (position >= 0) {
                    Record currentPage = (Record) pageAdapter.getItem(position);
                    if (currentPage != null) {
                        if (position < 0 || pageListViewModel == null) {
                            return;
                        }
                        if (getActivity() == null || getActivity().getApplication() == null) {
                            return;
                        }
                        // Full-width field with horizontal margins from dimension resources; these
                        // FrameLayout params are honoured because the field is wrapped in a
                        // FrameLayout before it becomes the dialog's view.
                        FrameLayout.LayoutParams params
                            = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = getResources()
                            .getDimensionPixelSize(2131166094);
                        params.rightMargin = getResources()
                            .getDimensionPixelSize(2131166093);
                        EditText inputName = new EditText(getActivity());
                        inputName.setInputType(InputType.TYPE_CLASS_TEXT);
                        inputName.setLayoutParams(params);
                        // The field is prefilled from the record's artist value and fully selected
                        // so typing replaces it; a null or empty value leaves it blank.
                        if (currentPage.artist != null &&
                            !currentPage.artist.isEmpty()) {
                            inputName.setText(currentPage.artist);
                            inputName.selectAll();
                        }
                        ViewGroup fragmentContainer
                            = new FrameLayout(getActivity());
                        fragmentContainer.addView(inputName);
                        // As with delete, the listener holds the view model weakly; it also
                        // receives the EditText and the record.
                        WeakReference<PageListViewModel> weakRef
                            = new WeakReference<>(pageListViewModel);
                        androidx.appcompat.app.AlertDialog.Builder builder
                            = new androidx.appcompat.app.AlertDialog.Builder(getActivity(),
                            SettingsStore.getThemeResId(getActivity()))
                            .setTitle(getResources().getText(2131952297))
                            .setPositiveButton(2131952299,
                                new EditNameDialogListener(inputName,
                                    weakRef, currentPage))
                            .setNegativeButton(2131952298,
                                new CloseDialogListener())
                            .setView(fragmentContainer);
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflates the list layout without attaching it to the container; all wiring happens later
        // in onViewCreated.
        View rootView = inflater.inflate(2131558483, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands this fragment, as a Clearable, to ClearUtils once the view has been destroyed.
        ClearUtils.clear(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The scroll position is captured before the screen can go away, and Glide image loads are
        // paused until onResume restarts them.
        saveListState();
        Glide.with(this).pauseRequests();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
        // Each return to the foreground refreshes SearchState and asks the view model to load its
        // data again; a null view model is skipped.
        pageDetailViewModel.refresh(requireContext());
        if (pageListViewModel != null) {
            pageListViewModel.loadDependencies();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saving first puts the latest position into the bundle; when nothing was ever saved, no
        // "listState" key is written.
        saveListState();
        if (savedListState != null) {
            outState.putParcelable("listState",
                savedListState);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The saved position is read back before initViews and the other setup steps, so it is
        // already in place when restoreSelection later runs.
        if (savedInstanceState != null) {
            if (savedInstanceState
                .containsKey("listState")) {
                savedListState = savedInstanceState
                    .getParcelable("listState");
            }
        }
        initViews();
        // Order matters: the adapter needs the shared states and callbacks, setupRecyclerView
        // needs the adapter, and observeViewModel needs the view model.
        pageListViewModel = createViewModel();
        // Both states come from the activity's provider, so every fragment of the same activity
        // gets the same instances.
        pageDetailViewModel = new ViewModelProvider(requireActivity())
            .get(SearchState.class);
        pageSelectionViewModel = new ViewModelProvider(requireActivity())
            .get(SelectionState.class);
        pageAdapter = new TrackListAdapter(
            Glide.with(this),
            requireContext(),
            pageClickListener,
            isSelectionEnabled());
        setupRecyclerView(view);
        observeViewModel();
    }

    @Override
    public void clear() {
        // Removes exactly the observers that observeViewModel adds, then detaches the adapter from
        // the list before dropping it, so the RecyclerView no longer refers to it.
        if (pageListViewModel != null) {
            PageListViewModel viewModel = pageListViewModel;
            viewModel.pages.removeObservers(getViewLifecycleOwner());
            viewModel.loadError.removeObservers(getViewLifecycleOwner());
            viewModel.deleteError.removeObservers(getViewLifecycleOwner());
            viewModel.renameError.removeObservers(getViewLifecycleOwner());
            viewModel.saveError.removeObservers(getViewLifecycleOwner());
        }
        if (pageDetailViewModel != null) {
            pageDetailViewModel.selectedId.removeObservers(getViewLifecycleOwner());
            pageDetailViewModel.updates.removeObservers(getViewLifecycleOwner());
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        ClearUtils.clear(pageAdapter);
        pageAdapter = null;
        pageListViewModel = null;
        savedListState = null;
        pageSelectionViewModel = null;
        pageDetailViewModel = null;
    }

    public void initViews() {
        // To be overridden in subclasses.
    }

    /**
     * When isEmpty is true, the empty view is shown and the content hidden. Otherwise the swap
     * back runs only if the content is not already visible. Nothing changes when getEmptyView
     * returns null, which is the default.
     */
    public final void toggleViews(View view,
                                  View contentView, boolean isEmpty) {
        if (isEmpty) {
            View emptyView = getEmptyView(view);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
        } else if (contentView.getVisibility() != View.VISIBLE) {
            View emptyView = getEmptyView(view);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    public View getEmptyView(View view) {
        // Subclasses return their empty view; none by default.
        return null;
    }

    /**
     * Every observer is bound to the view lifecycle owner and receives this fragment, so updates
     * stop once the view is destroyed.
     */
    public void observeViewModel() {
        if (pageListViewModel != null) {
            PageListViewModel viewModel = pageListViewModel;
            viewModel.pages.observe(getViewLifecycleOwner(), new FragmentObserver(1, this));
            viewModel.loadError.observe(getViewLifecycleOwner(), new LiveDataObserver(0, this));
            viewModel.deleteError.observe(getViewLifecycleOwner(), new TaskResultObserver(0, this));
            viewModel.renameError.observe(getViewLifecycleOwner(), new UiResultObserver(0, this));
            viewModel.saveError.observe(getViewLifecycleOwner(), new ErrorResultObserver(0, this));
        }

        if (pageDetailViewModel != null) {
            pageDetailViewModel.selectedId.observe(getViewLifecycleOwner(),
                new ScreenStateObserver(3, this));
            pageDetailViewModel.updates.observe(getViewLifecycleOwner(),
                new StateObserver(0, this));
        }
    }

    public void setupRecyclerView(View view) {
        // setHasFixedSize tells RecyclerView that item changes do not resize the list itself;
        // selection tracking is attached only when isSelectionEnabled is true.
        recyclerView = view.findViewById(2131362285);
        recyclerView.setHasFixedSize(true);
        setAdapter(pageAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        if (isSelectionEnabled()) {
            pageAdapter.attachSelection(recyclerView);
        }
    }

    public boolean isSelectionEnabled() {
        // Selection is on exactly when the concrete fragment is also a SelectionFragment.
        return this instanceof SelectionFragment;
    }

    public void restoreSelection() {
        // selectedId holds a decimal string of an encoded key. For example, "12345" is parsed to
        // the long 12345, and decodeId gives the id that the adapter marks as selected. A
        // non-numeric string makes Long.parseLong throw.
        String key = (pageDetailViewModel != null) ?
            pageDetailViewModel.selectedId.getValue() : null;

        if (key != null && !key.isEmpty()) {
            selectPage(CompositeKey.decodeId(Long.parseLong(key)));
        }

        // The saved scroll position is applied only when a layout manager and a saved state both
        // exist.
        Parcelable stateToRestore = this.savedListState;
        if (recyclerView != null && recyclerView.getLayoutManager() != null && stateToRestore != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(stateToRestore);
        }
    }

    public final void refreshSelection() {
        // Returns early when there is no view model or no selected page.
        if (pageListViewModel == null || pageListViewModel.selectedPage.getValue() == null) {
            return;
        }

        Record selectedPage = pageListViewModel.selectedPage.getValue();
        if (selectedPage != null) {
            // Redraws the selected row, then posts its encoded key to SearchState.updates, which
            // this fragment also observes through StateObserver.
            notifyPageChanged(selectedPage.id);

            long pageRef = selectedPage.radioRef;
            long recordId = selectedPage.id;

            if (pageDetailViewModel != null) {
                pageDetailViewModel.updates.postValue(new Event<>(
                    String.valueOf(CompositeKey.encode(pageRef, recordId))));
            }
        }
    }

    /**
     * Hook that by default just reruns refreshSelection; subclasses may override it.
     */
    public void onSelectionUpdated() {
        refreshSelection();
    }

    public void notifyPageChanged(long recordId) {
        // Negative ids and a missing adapter are ignored. Otherwise the row is redrawn with 444 as
        // the change payload, so a payload-aware bind can update part of the row.
        if (pageAdapter == null || recordId < 0) {
            return;
        }

        int position = pageAdapter.positionOf(recordId);
        if (position >= 0) {
            pageAdapter.notifyItemChanged(position, 444);
        }
    }

    public void selectPage(long id) {
        if (pageAdapter != null) {
            pageAdapter.setSelectedId(id);
        }
    }

    /**
     * The record is set as selectedPage first because both tasks receive that LiveData. A null or
     * false favourite runs RadioTask, reporting to renameError; true runs BackgroundTask,
     * reporting to saveError. Both run on BackgroundExecutor with the shared repository.
     */
    public final void updatePage(Record currentPage) {
        if (pageListViewModel == null) {
            return;
        }

        pageListViewModel.selectedPage.setValue(currentPage);

        Boolean isAvailable = currentPage.favourite;
        if (isAvailable == null || isAvailable != Boolean.TRUE) {
            RecordRepository repository = pageListViewModel.getRepository();
            BackgroundExecutor.execute(new RadioTask(repository,
                pageListViewModel.selectedPage,
                pageListViewModel.renameError, 0));
        } else {
            RecordRepository repository = pageListViewModel.getRepository();
            BackgroundExecutor.execute(new BackgroundTask(repository,
                pageListViewModel.selectedPage,
                pageListViewModel.saveError, 2));
        }
    }

    public void onAddPage() {
        // To be implemented by subclasses
    }

    /**
     * Called once from onViewCreated; observeViewModel, onResume and refreshSelection all skip a
     * null result.
     */
    public abstract PageListViewModel createViewModel();

    /**
     * The recording list this screen shows.
     */
    public abstract NavigationStore.NavigationList getNavigationList();

    /**
     * Acts only when the adapter actually changes. The old BaseRecyclerAdapter gets publish(null,
     * null), and a fresh LinearLayoutManager is installed each time, which saveListState and
     * restoreSelection rely on.
     */
    public final void setAdapter(BaseRecyclerAdapter adapter) {
        if (recyclerView.getAdapter() != adapter) {
            // Detach the old adapter if it exists.
            if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
                ((BaseRecyclerAdapter) recyclerView.getAdapter()).publish(null, null);
            }

            recyclerView.setAdapter(adapter);
            // Set the layout manager after setting the adapter.
            recyclerView.setLayoutManager(
                new androidx.recyclerview.widget.LinearLayoutManager(
                    requireContext()));
        }
    }

    public final void saveListState() {
        // Does nothing when recyclerView is null, e.g. after clear().
        if (recyclerView == null) {
            return;
        }
        Parcelable currentState = (recyclerView.getLayoutManager() != null) ?
            recyclerView.getLayoutManager().onSaveInstanceState() : null;
        // State is kept only while this adapter is attached and shows at least one item, so an
        // empty list at pause cannot overwrite a position saved earlier.
        if (currentState != null && pageAdapter == recyclerView.getAdapter()) {
            if (pageAdapter != null && pageAdapter.getItemCount() > 0) {
                savedListState = currentState;
            }
        }

    }
}
