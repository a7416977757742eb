/*
 * Shows the genre list, stores each item's list position as its sort order, and saves the changes
 * on a background executor when the save action is chosen. onCreate builds the adapter, with
 * selectionListener as its callback, and a locale-aware view model. onViewCreated attaches the
 * adapter to the list, registers a back callback and subscribes observers to the view model's
 * genres and errors. The view model's hasChanges value is shared state: only the adapter callback
 * sets it, and both the save action and the back callback read it.
 */
package idu.com.radio.radyoturk.preferences.genre.filter;

import navigation.ToolbarHost;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import idu.com.radio.radyoturk.R;

import app.dispatch2.TaggedObserver;
import app.dispatch2.MultiStateObserver;
import app.data.Genre;
import app.util2.LocaleHelper;
import app.util2.SettingsStore;

import app.alarm.listeners.CancelDialogListener;
import dialogs.DialogActionListener;

import java.util.List;

import repository.GenreSaveRunnable;
import repository.GenreSaveTask;

import genres.GenreAdapter;
import genres.GenreViewModel;
import genres.GenreViewModelFactory;

import adapter.BaseRecyclerAdapter;

import executor.BackgroundExecutor;

public class GenrePreferencesFragment extends Fragment {

    public GenreViewModel genreViewModel;
    public GenreAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * -1 means no saved scroll position; the value comes from the "lvposition" key in onCreate.
     */
    public int listPosition = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            listPosition = savedInstanceState.getInt("lvposition", -1);
        }

        // The adapter belongs to the fragment rather than its view, so onViewCreated reattaches
        // the same instance after the view is recreated.
        adapter = new GenreAdapter(LocaleHelper.getLocale(requireActivity()),selectionListener);
        GenreViewModelFactory factory = new GenreViewModelFactory(requireActivity().getApplication(),LocaleHelper.getLocale(requireActivity()));
        // The provider is scoped to this fragment, so the same view model, with its pending
        // changes, survives configuration changes.
        genreViewModel = new ViewModelProvider(this, factory).get(GenreViewModel.class);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_translator, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_genre, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_save) {
            // A save runs only when genres are loaded and hasChanges is TRUE; a null hasChanges
            // counts as unchanged. The action is consumed either way.
            if (genreViewModel.genres.getValue() != null && genreViewModel.hasChanges.getValue() != null && genreViewModel.hasChanges.getValue().booleanValue()) {
                GenreSaveTask t = genreViewModel.createSaveTask();
                final List<Genre> genre = genreViewModel.genres.getValue();
                if (genre != null) {
                    // The save task, both LiveData holders and the constant 0 go to a runnable
                    // that runs off the main thread.
                    BackgroundExecutor.execute(new GenreSaveRunnable(t,genreViewModel.genres,genreViewModel.errors,0));
                }
            }
            return true;
        } else if (i == R.id.action_cancel) {
            // Cancel goes through the activity's back handling, so the discard-changes dialog
            // below also guards this path.
            requireActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (getActivity() != null) {
            androidx.appcompat.app.ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                // While paused, the toolbar shows the close icon; onResume switches it back to the
                // back arrow.
                supportActionBar.setHomeAsUpIndicator(R.drawable.close_white_24);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (getActivity() != null) {
            androidx.appcompat.app.ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
            // The title is set only when the host activity implements ToolbarHost.
            if (getActivity() instanceof ToolbarHost) {
                ToolbarHost activity = (ToolbarHost) getActivity();
                activity.setToolbarTitle(2131951938);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        // The cast relies on the LinearLayoutManager set in onViewCreated. If there is no view, a
        // position restored earlier is written back; if it is -1, nothing is written, and onCreate
        // falls back to -1.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putInt("lvposition", ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        } else if (listPosition > -1) {
            outState.putInt("lvposition", listPosition);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);

        adapter.attachToRecyclerView(recyclerView);

        // Tied to the view lifecycle owner, the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // With unsaved changes, a dialog that cannot be cancelled asks the user to
                        // discard them; its buttons get handler codes 1 (with this fragment) and
                        // 2.
                        if (genreViewModel.hasChanges.getValue() != null && genreViewModel.hasChanges.getValue()) {
                            if (getActivity() != null && genreViewModel.hasChanges.getValue() != null && genreViewModel.hasChanges.getValue()) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(),SettingsStore.getThemeResId(getActivity()))
                                        .setTitle(getResources().getText(R.string.discard_changes_title));
                                // dialog message
                                dialog.setMessage(getResources().getText(R.string.discard_changes_description));
                                dialog = dialog.setPositiveButton(R.string.discard_changes_now, new DialogActionListener(1, GenrePreferencesFragment.this)).setNegativeButton(R.string.discard_changes_cancel, new CancelDialogListener(2));
                                // not cancelable
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        } else {
                            if (isEnabled()) {
                                // Disabling the callback before calling onBackPressed again lets
                                // the dispatcher pass to the next handler instead of re-entering
                                // this one.
                                setEnabled(false);
                                requireActivity().onBackPressed();
                            }
                        }
                    }
                }
        );

        // Each observer gets a numeric tag and this fragment, which it uses to act on genre and
        // error updates.
        genreViewModel.genres.observe(getViewLifecycleOwner(), new TaggedObserver(5,this));
        genreViewModel.errors.observe(getViewLifecycleOwner(),new MultiStateObserver(8,this));

    }
    /**
     * Field initializers run at construction, so this is non-null by the time onCreate passes it
     * to the adapter.
     */
    public final BaseRecyclerAdapter.ItemCallbacks selectionListener = new BaseRecyclerAdapter.ItemCallbacks() {
        public final void onItemsChanged() {
            if (adapter != null && adapter.getItemCount() > 0) {
                for (int i = 0; i < adapter.getItemCount(); i++) {

                    Genre language = (Genre) adapter.getItem(i);

                    if (language != null) {
                        // store the adapter position as sort order and flag the change
                        Integer sortOrder = language.sortOrder;
                        // For example, an item at position 2 with sort order 5 (or null) becomes 2
                        // and raises hasChanges. If every order already matches, hasChanges is
                        // left as it was rather than reset.
                        if (sortOrder == null || sortOrder.intValue() != i) {
                            language.sortOrder = i;
                            genreViewModel.hasChanges.setValue(Boolean.TRUE);
                        }
                    }

                }
            }
        }
    };
}
