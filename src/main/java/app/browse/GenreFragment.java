/*
 * A list screen that shows either the list of genres or the radios of one genre, depending on
 * whether a genre id is known. The genre id comes from the argGenreId argument or from saved state
 * and reaches GenreViewModel through its factory. createPlaceholder, createState and saveState
 * read the id back from the view model. observeViewModel attaches observers to the shared query
 * and to the genre list and single-genre LiveData. Before each list load, the genre adapter's
 * scroll position is captured in savedListState, which is saved and restored with the fragment
 * state under its own key.
 */
package app.browse;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Locale;

import app.data.Radio;
import app.dispatch2.BaseListFragment;
import app.dispatch2.BaseListViewModel;
import app.list.LiveDataObserver;
import app.list.TaskResultObserver;
import app.list.UiResultObserver;
import app.playback.NavigationHistory;
import app.playback.NavigationStore;
import app.util2.LocaleHelper;

import genre.GenreAdapter;

import adapters.BaseRecyclerAdapter;

public class GenreFragment extends BaseListFragment {

    /**
     * The locale is read from the activity in readArguments and passed to the view model factory.
     */
    public Locale locale;
    /**
     * Layout state of the genre list, captured by saveSelection and kept in saved state under
     * stateGenreList.
     */
    public Parcelable savedListState;
    public GenreAdapter genreAdapter;
    /**
     * Null means no genre has been chosen; it is set from the arguments or from restored state.
     */
    public Long genreId;

    /**
     * Callbacks of the genre adapter: changes are ignored, clicks find the fragment through
     * getFragment().
     */
    public static final class GenreCallbacks implements BaseRecyclerAdapter.ItemCallbacks {
        public final GenreFragment fragment;

        public GenreCallbacks(GenreFragment fragment) {
            // Keeps the fragment so adapter callbacks can reach it.
            this.fragment = fragment;
        }

        public GenreFragment getFragment() {
            return fragment;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Created once per fragment rather than once per view, with callbacks that point back to
        // this fragment.
        genreAdapter = new GenreAdapter(
                requireActivity(),
                new GenreCallbacks(this)
        );
    }

    @Override
    public final void readArguments() {
        // The locale is read again on every call, even when a genre id is already set.
        locale = LocaleHelper.getLocale(requireActivity());
        // Without the key, genreId keeps its current value, which may come from restored state.
        if (getArguments() != null && getArguments().containsKey("argGenreId")) {
            genreId = getArguments().getLong("argGenreId");
        }
    }

    @Override
    public final BaseListViewModel createViewModel() {
        Application application = requireActivity().getApplication();
        Locale locale = this.locale;
        // Arguments may not have been read yet when the view model is first requested
        if (this.genreId == null) {
            // Fills genreId from the arguments when neither an earlier call nor restoreState has
            // set it.
            readArguments();
        }
        Long genreId = this.genreId;
        GenreViewModel.GenreViewModelFactory factory = new GenreViewModel.GenreViewModelFactory(
                application,
                locale,
                genreId
        );
        // The factory is only used the first time; later calls return the existing model with the
        // genre id it was created with.
        return new ViewModelProvider(this, factory).get(GenreViewModel.class);
    }

    @Override
    public final NavigationStore.NavigationList createPlaceholder() {
        // A placeholder is produced only when no positive genre id is set, which is the genre
        // overview; for a single genre it is null.
        return (((GenreViewModel) viewModel).genreId == null || ((GenreViewModel) viewModel).genreId <= 0L)
                ? new NavigationStore.NavigationList(140, null)
                : null;
    }

    @Override
    public final NavigationHistory.NavigationStoreMarker createState() {
        // The marker records the view model's current genre id, even when that id is null.
        return new NavigationHistory.NavigationStoreMarker(
                new NavigationStore.NavigationList(
                        140,
                        new NavigationStore.GenreFilter(((GenreViewModel) viewModel).genreId, null)
                )
        );
    }

    @Override
    public final void observeViewModel() {
        super.observeViewModel();
        if (mainViewModel != null) {
            // Observers are tied to the view lifecycle, so they are removed when the view is
            // destroyed.
            mainViewModel.queryLiveData.observe(
                    getViewLifecycleOwner(),
                    new LiveDataObserver(3, this)
            );
        }
        if (viewModel != null) {
            GenreViewModel genreViewModel = (GenreViewModel) viewModel;
            genreViewModel.genresLiveData.observe(
                    getViewLifecycleOwner(),
                    new TaskResultObserver(4, this)
            );
            genreViewModel.genreLiveData.observe(
                    getViewLifecycleOwner(),
                    new UiResultObserver(2, this)
            );
        }
    }

    @Override
    public final void restoreState(Bundle state) {
        super.restoreState(state);
        if (state != null) {
            if (state.containsKey("stateGenreList")) {
                savedListState = state.getParcelable("stateGenreList");
            }
            if (state.containsKey("stateGenreId")) {
                // A restored id overrides whatever the arguments gave, because readArguments only
                // fills it when the key is present.
                genreId = state.getLong("stateGenreId");
            }
        }
    }

    @Override
    public final void saveState(Bundle state) {
        super.saveState(state);
        if (savedListState != null) {
            state.putParcelable("stateGenreList", savedListState);
        }
        // The id is read from the view model, which loadGenre keeps current, and not from this
        // fragment's field.
        if (((GenreViewModel) viewModel).genreId != null) {
            state.putLong("stateGenreId", ((GenreViewModel) viewModel).genreId);
        }
    }

    @Override
    public final void saveSelection() {
        super.saveSelection();
        // The position is captured only while the genre adapter is showing and has items, so a
        // radio list never overwrites the saved genre position.
        if (getActiveAdapter() == genreAdapter
                && genreAdapter.getItemCount() > 0) {
            savedListState = saveListState();
        }
    }

    @Override
    public final void onListLoaded(List<Radio> result) {
        // The genre list position is saved before the base class swaps in the loaded radios.
        saveSelection();
        super.onListLoaded(result);
    }

}
