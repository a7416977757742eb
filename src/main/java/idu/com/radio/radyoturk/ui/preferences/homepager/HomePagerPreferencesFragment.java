/*
 * Shows the home pager entries in a RecyclerView through HomePagerAdapter and shares the
 * activity-scoped SettingsViewModel, whose items and save results it observes for the view's
 * lifetime. Any selection change in a non-empty list marks the view model as changed. The list's
 * layout state is kept in listState across pauses and recreation. Menu actions either run a task
 * on the app executors or go back.
 */
package idu.com.radio.radyoturk.ui.preferences.homepager;

import navigation.ToolbarHost;

import adapter.BaseRecyclerAdapter;

import pager.HomePagerAdapter;
import pager.PageObserver;
import app.settings.SettingsViewModel;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.TaskRunnable;
import app.list.TaskResultObserver;
import app.list.UiResultObserver;
import app.util2.AppExecutors;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import idu.com.radio.radyoturk.R;

public class HomePagerPreferencesFragment extends Fragment {

    public SettingsViewModel viewModel;

    public HomePagerAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Restored from the saved bundle in onCreate and updated by saveListState; it stays null until
     * a non-empty list has had its state saved.
     */
    public Parcelable listState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("listState")) {
                listState = savedInstanceState.getParcelable("listState");
            }
        }

        setHasOptionsMenu(true);

        viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        // selectionCallback is set by a field initializer, so it already exists when the adapter
        // is built here.
        adapter = new HomePagerAdapter(selectionCallback);
    }

    public final BaseRecyclerAdapter.ItemCallbacks selectionCallback =
            new BaseRecyclerAdapter.ItemCallbacks() {
                @Override
                public final void onSelectionChanged() {

                    // Selection changes while the adapter is missing or empty are ignored, so the
                    // view model is not flagged.
                    if (adapter == null || adapter.getItemCount() <= 0) {
                        return;
                    }

                    viewModel.changed.setValue(Boolean.TRUE);
                }
            };


    @Override
    public final void onPause() {
        super.onPause();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // onPause sets one up indicator drawable and onResume sets another, so the action
                // bar icon follows whether this screen is in front.
                actionBar.setHomeAsUpIndicator(2131231179);
            }
        }
        // Remember the list position so it can be restored later
        saveListState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null) {

            if (getActivity() != null) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(2131231186);
                }
            }

            // Set toolbar title
            if (getActivity() instanceof ToolbarHost) {
                ((ToolbarHost) getActivity()).setToolbarTitle(2131951938);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The list state is refreshed first; if none has ever been saved, nothing is written to
        // the bundle.
        saveListState();
        if (listState != null) {
            outState.putParcelable("listState", listState);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689474, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(2131558485, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean value = false;
        if (id == R.id.signed_action) {
            // Both handled items return true; any other item returns false, so the event stays
            // unconsumed for other handlers.
            AppExecutors.getInstance().execute(new TaskRunnable(2, viewModel));
            value = true;
        } else if (id == R.id.down_action) {
            requireActivity().onBackPressed();
            value = true;
        }
        return value;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Set up the list
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        adapter.attachToRecyclerView(recyclerView);

        // The back callback and both observers are bound to the view's lifecycle owner, so they
        // are removed when the view is destroyed and registered again on the next onViewCreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new PageObserver(this));
        viewModel.items.observe(getViewLifecycleOwner(), new TaskResultObserver(2, this));
        viewModel.saveResult.observe(getViewLifecycleOwner(), new UiResultObserver(1, this));
    }

    public final void saveListState() {
        Parcelable state = null;
        // recyclerView must already be assigned by onViewCreated before this runs.
        if (recyclerView.getLayoutManager() != null) {
            state = recyclerView.getLayoutManager().onSaveInstanceState();
        }

        // A state taken while the list is empty does not overwrite the previous one, so the last
        // useful position survives an empty reload.
        if (state != null && adapter.getItemCount() > 0) {
            listState = state;
        }
    }

}
