/*
 * Runs RadioViewModel.getRadios on a worker thread with the given locale and genre visibility
 * filter. It posts the counted, filtered genre list to the LiveData.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.Locale;

import app.data.Genre;

public final class LocalizedListTask implements Runnable {
    public final RadioViewModel viewModel;
    public final MutableLiveData liveData;
    public final Locale locale;
    public final boolean visibleByGenre;

    public LocalizedListTask(RadioViewModel vm, MutableLiveData ld, Locale l, boolean genreVisible) { this.viewModel = vm; this.liveData = ld; this.locale = l; this.visibleByGenre = genreVisible; }

    @Override
    public void run() {
        ArrayList<Genre> list = viewModel.getRadios(locale, visibleByGenre);
        liveData.postValue(list);
    }
}
