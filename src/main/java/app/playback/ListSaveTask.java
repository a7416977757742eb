/*
 * Saves an edited list in the background and reports how it went to a result LiveData. Mode 0
 * treats the executor as a RadioViewModel: it updates the genre rows, refreshes radio visibility
 * and posts the list back to its source. Every other mode treats the executor as a
 * RecordRepository and has it reorder by position. Either way the result LiveData, if set, gets
 * the caught exception or null.
 */
package app.playback;

import org.greenrobot.greendao.AbstractDao;
import androidx.lifecycle.MutableLiveData;
import android.app.Application;

import java.util.List;

import executor.BackgroundExecutor;

import app.data.DatabaseManager;

import idu.com.radio.radyoturk.model.RadioQueries;

public final class ListSaveTask implements Runnable {
    public final BackgroundExecutor executor;
    public final MutableLiveData liveData;
    public final MutableLiveData resultLiveData;
    public final int mode;

    public ListSaveTask(BackgroundExecutor exec, MutableLiveData srcLd, MutableLiveData resLd, int m) { this.executor = exec; this.liveData = srcLd; this.resultLiveData = resLd; this.mode = m; }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                MutableLiveData src = this.liveData;
                MutableLiveData done = this.resultLiveData;
                // The cast is outside the try, so an executor of another type throws out of run
                // and nothing is posted to the result.
                RadioViewModel vm = (RadioViewModel) this.executor;
                // The result gets the failure, or null when the work finished
                Exception error = null;
                try {
                    List list = (List) src.getValue();
                    int size = list.size();
                    Application app = vm.application;
                    // An empty list skips the update transaction but still refreshes visibility
                    // and reposts. A null list throws inside the try and is posted as the error.
                    if (size > 0) {
                        AbstractDao dao = DatabaseManager.getInstance(app).daoSession.genreDao;
                        if (dao != null) dao.updateInTx(list);
                    }
                    if (vm.repository == null)
                        vm.repository = new RadioRepository(app);
                    RadioQueries.refreshRadioVisibility(vm.repository.context);
                    src.postValue(list);
                } catch (Exception exc) {
                    error = exc;
                } finally {
                    if (done != null) done.postValue(error);
                }
                return;
            default:
                MutableLiveData src0 = this.liveData;
                MutableLiveData done0 = this.resultLiveData;
                RecordRepository repo = (RecordRepository) this.executor;
                Exception error0 = null;
                try {
                    repo.reorderByPosition(src0);
                } catch (Exception exc) {
                    error0 = exc;
                } finally {
                    if (done0 != null) done0.postValue(error0);
                }
        }
    }
}
