/*
 * Loads one Genre row by primary key through the greenDAO genre DAO of the view model's
 * application database. It posts that row to the LiveData from the worker thread.
 */
package app.playback;

import org.greenrobot.greendao.AbstractDao;
import androidx.lifecycle.MutableLiveData;
import app.data.DatabaseManager;
import app.data.Genre;

public final class RadioLoadTask implements Runnable {
    public final RadioViewModel viewModel;
    public final MutableLiveData liveData;
    public final long id;

    public RadioLoadTask(RadioViewModel vm, MutableLiveData ld, long theId) { this.viewModel = vm; this.liveData = ld; this.id = theId; }

    @Override
    public void run() {
        AbstractDao dao = DatabaseManager.getInstance(viewModel.application).daoSession.genreDao;
        Genre row = (Genre) dao.load(id);
        liveData.postValue(row);
    }
}
