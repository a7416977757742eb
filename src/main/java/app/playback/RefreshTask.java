/*
 * Runs one of two background refresh jobs, chosen by kind. Kind 0 casts the executor to
 * AlarmRepository, loads every alarm and posts the list. Any other kind casts it to
 * RadioViewModel, writes each genre in the LiveData's list back one row at a time and posts the
 * same list again.
 */
package app.playback;

import org.greenrobot.greendao.AbstractDao;
import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.List;

import executor.BackgroundExecutor;

import app.data.Alarm;
import app.data.DatabaseManager;
import app.data.Genre;

import idu.com.radio.radyoturk.model.AlarmQueries;

public final class RefreshTask implements Runnable {
    // 0 reloads all alarms, anything else writes the genre list back
    public final int kind;
    public final MutableLiveData liveData;
    public final BackgroundExecutor executor;

    public RefreshTask(BackgroundExecutor repo, MutableLiveData ld, int k) { this.kind = k; this.executor = repo; this.liveData = ld; }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            AlarmRepository rep = (AlarmRepository) executor;
            AbstractDao dao = AlarmQueries.getAlarmDao(rep.context);
            ArrayList<Alarm> list = (ArrayList) dao.loadAll();
            liveData.postValue(list);
        break;
            default:
            RadioViewModel vm = (RadioViewModel) executor;
            MutableLiveData ldG = liveData;
            // The list must already be set. There is no try here, so a null value or a failed
            // update ends run with an exception and nothing is posted.
            List<Genre> genreList = (List<Genre>) ldG.getValue();
            AbstractDao genreDao = DatabaseManager.getInstance(vm.application).daoSession.genreDao;
            for (Genre g : genreList) genreDao.update(g);
            ldG.postValue(genreList);

        }
    }
}
