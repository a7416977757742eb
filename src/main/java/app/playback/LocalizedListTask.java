package app.playback;

import java.util.ArrayList;
import java.util.Locale;

import app.data.Genre;

public final class LocalizedListTask implements Runnable {
    public final RadioViewModel viewModel;
    public final androidx.lifecycle.s_2 liveData;
    public final Locale locale;
    public final boolean visibleByGenre;

    public LocalizedListTask(RadioViewModel vm, androidx.lifecycle.s_2 ld, Locale l, boolean genreVisible) { this.viewModel = vm; this.liveData = ld; this.locale = l; this.visibleByGenre = genreVisible; }

    @Override
    public void run() {
        // Runs the per-genre radio count off the caller's thread. visibleByGenre limits both
        // genres and counted radios.
        ArrayList<Genre> list = viewModel.getRadios(locale, visibleByGenre);
        liveData.l(list);
    }
}
