/*
 * A view model for the genre screen. With a genre id it loads that genre and its radios; without
 * one it loads the genre list for the locale. Both paths run on BackgroundExecutor and share one
 * lazily created RadioViewModel as the genre repository. The nested factory passes the
 * application, locale and genre id to the constructor, which the default ViewModelProvider
 * creation cannot supply.
 */
package app.browse;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Locale;

import app.data.Genre;
import app.dispatch2.BaseListViewModel;
import app.playback.RadioViewModel;
import app.playback.LocalizedListTask;
import app.playback.RadioLoadTask;


import executor.BackgroundExecutor;

import genretasks.LoadRadiosByGenreTask;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class GenreViewModel extends BaseListViewModel {
    public final MutableLiveData<Genre> genreLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Genre>> genresLiveData = new MutableLiveData<>();

    public final Locale locale;

    /**
     * Set by the constructor and replaced by loadGenre.
     */
    public Long genreId;
    public RadioViewModel genreRepository;

    public GenreViewModel(Application application, Locale locale, Long genreId) {
        super(application, 0);
        this.locale = locale;
        this.genreId = genreId;
    }

    /** Loads again what loadItems loads. */
    public final void load() {
        loadItems();
    }

    @Override
    public final void loadItems() {
        // A chosen genre takes priority over the genre list.
        if (genreId != null) {
            loadGenre(genreId);
        } else if (genresLiveData.getValue() == null) {
            if (genreRepository == null) {
                genreRepository = new RadioViewModel(getApplication());
            }
            // The final true is passed to LocalizedListTask together with the locale.
            BackgroundExecutor.execute(new LocalizedListTask(genreRepository, genresLiveData, locale, true));
        } else {
            genresLiveData.postValue(genresLiveData.getValue());
        }
    }

    public final void loadGenre(Long genreId) {
        this.genreId = genreId;
        if (genreRepository == null) {
            genreRepository = new RadioViewModel(getApplication());
        }
        // The genre and its radios load as two separate tasks, one into genreLiveData and one into
        // itemsLiveData.
        BackgroundExecutor.execute(new RadioLoadTask(genreRepository, genreLiveData, genreId));
        BackgroundExecutor.execute(new LoadRadiosByGenreTask(getRadioRepository(), itemsLiveData, genreId));
    }

    public static final class GenreViewModelFactory implements ViewModelProvider.Factory {

        public final Application application;
        public final Locale locale;
        public final Long genreId;

        public GenreViewModelFactory(Application application, Locale locale, Long genreId) {
            this.application = application;
            this.locale = locale;
            this.genreId = genreId;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested class is ignored, and a GenreViewModel is always built.
            return (T) new GenreViewModel(application, locale, genreId);
        }

        @Override
        public final ViewModel create(Class modelClass, CreationExtras extras) {
            // Defers to the interface default, which in the lifecycle library calls create(Class).
            return ViewModelProvider.Factory.super.create(modelClass, extras);
        }

    }
}
