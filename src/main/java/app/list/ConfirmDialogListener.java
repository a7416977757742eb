/*
 * Handles the positive button of two confirmation dialogs, chosen by kind. Kind 0 takes a weak
 * reference to a PageListViewModel and a Record. It marks that record as the selected page and
 * runs a background CallbackRunnable on the record repository. Any other kind takes an
 * AlarmListFragment and a Long alarm id and runs a background CallbackRunnable on the alarm
 * repository. Both paths dismiss the dialog even when no task is started.
 */
package app.list;

import androidx.lifecycle.MutableLiveData;
import android.content.DialogInterface;

import app.concurrent.BackgroundExecutor;
import app.data.Alarm;
import app.data.Record;
import app.playback.AlarmRepository;
import app.playback.RecordRepository;
import app.util2.Event;
import app.playback.tasks.CallbackRunnable;

import idu.com.radio.radyoturk.alarm.AlarmListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    /**
     * The first parameter is the owner: a WeakReference for kind 0, an AlarmListFragment
     * otherwise. The item must match it: a Record for kind 0, a Long otherwise.
     */
    public ConfirmDialogListener(Object WeakReference, int i, Object obj) {
        this.kind = i;
        this.owner = WeakReference;
        this.item = obj;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                @SuppressWarnings("unchecked")
                WeakReference<PageListViewModel> item = (WeakReference)this.owner;
                if (item.get() != null) {
                    PageListViewModel pageListViewModel = item.get();
                    // The record is stored in selectedPage before the task is built, because the
                    // task is handed that LiveData rather than the record; errors are routed to
                    // loadError.
                    pageListViewModel.selectedPage.setValue((Record)this.item);
                    RecordRepository recordRepository = pageListViewModel.getRepository();
                    MutableLiveData<Record> lvLiveData = pageListViewModel.selectedPage;
                    MutableLiveData<Event<Exception>> lvLiveDataErr = pageListViewModel.loadError;
                    CallbackRunnable task = new CallbackRunnable(recordRepository, lvLiveData, lvLiveDataErr, 2);
                    BackgroundExecutor.execute(task);
                }
                dialog.dismiss();
                break;
            }
            default: {
                AlarmListFragment alarmListFragment = (AlarmListFragment)this.owner;
                // 获取关联数据
                MutableLiveData<List<Alarm>> lvLiveData = alarmListFragment.alarmListViewModel.alarmsLive;
                if (lvLiveData != null) {
                    AlarmRepository alarmRepository = alarmListFragment.alarmListViewModel.getRepository();
                    Long alarmId = (Long)this.item;
                    // Id 0 starts no task; the Long is unboxed for this comparison, so item must
                    // not be null.
                    if (alarmId != 0)
                        BackgroundExecutor.execute(new CallbackRunnable(alarmRepository, alarmId, lvLiveData, 1));
                }
                dialog.dismiss();
            }
        }
    }
}
