package app.playback;

import app.data.DatabaseManager;
import app.data.Genre;

public final class RadioLoadTask implements Runnable {
    public final RadioViewModel viewModel;
    public final androidx.lifecycle.s_2 liveData;
    public final long id;

    public RadioLoadTask(RadioViewModel vm, androidx.lifecycle.s_2 ld, long theId) { this.viewModel = vm; this.liveData = ld; this.id = theId; }

    @Override
    public void run() {
        // Looks up one Genre row by id through the genre dao and passes it to liveData.
        P7.a_2 dao = DatabaseManager.getInstance(viewModel.application).daoSession.genreDao;
        Genre row = (Genre) dao.m(id);
        liveData.l(row);
    }
}
