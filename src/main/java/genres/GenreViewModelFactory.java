/*
 * Returns a new GenreViewModel built from the stored Application.
 */
package genres;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Locale;

/**
 * Builds the GenreViewModel of the genre order screen.
 */
public final class GenreViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public GenreViewModelFactory(Application application, Locale locale) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Every requested class gets a GenreViewModel, so the unchecked cast holds only when the
        // provider asks for that class.
        return (T) new GenreViewModel(application);
    }
}
