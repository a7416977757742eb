/*
 * Runs one of three background jobs chosen by kind, casting the three Object fields to the types
 * that job expects. Kind 0 forwards a video input format change and its decoder reuse evaluation
 * to the listener held by a ChannelTask. Kind 1 deletes an alarm by id from the database and then
 * drops it from the list held in a LiveData. Any other kind deletes a record through
 * RecordRepository, clears that record's LiveData and reports the outcome through an optional
 * LiveData of events. The constructor takes kind last, and a kind that does not match the argument
 * types fails with a ClassCastException when run.
 */
package app.playback.tasks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import app.data.Alarm;
import app.playback.AlarmRepository;
import app.playback.RecordRepository;
import app.util2.Event;

import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.exception.SuccessException;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the record-deletion branch; no value
     * is rejected.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0: {
                // getClass() throws a NullPointerException when the dispatcher is null, so a
                // missing dispatcher fails here rather than at the listener call.
                ChannelTask dispatcher = (ChannelTask) first;
                dispatcher.getClass();
                int version = Util.SDK_INT;
                VideoRendererEventListener holder = dispatcher.holder;
                Format status = (Format) second;
                DecoderReuseEvaluation options = (DecoderReuseEvaluation) third;
                // Reported as analytics event 1022 (video input format changed).
                holder.onVideoInputFormatChanged(status, options);
            }
            break;
            case 1: {
                AlarmRepository repository = (AlarmRepository) first;
                Context context = repository.context;
                Long id = (Long) second;
                // The alarm is looked up first, so an unknown id skips the delete; a failing
                // delete is swallowed and the list below is still updated.
                Alarm alarm = AlarmQueries.getAlarmById(context, id);
                boolean hasAlarm = alarm != null;
                if (hasAlarm) {
                    try {
                        AlarmDao dao = AlarmQueries.getAlarmDao(context);
                        dao.delete(alarm);
                    } catch (Exception e) {
                    }
                }
                MutableLiveData liveData = (MutableLiveData) third;
                int index = -1;
                // The list inside the LiveData is changed in place and the same instance is posted
                // back; when it is null, null is posted again.
                List current = (List) liveData.getValue();
                boolean hasList = current != null;
                if (hasList) {
                    for (int i = 0; i < current.size(); i++) {
                        Alarm item = (Alarm) current.get(i);
                        // Only the first alarm with a matching id is removed; item.id is
                        // dereferenced, so an item without an id throws here.
                        if (item.id.equals(id)) {
                            index = i;
                            break;
                        }
                    }
                    boolean valid = index >= 0;
                    if (valid) {
                        current.remove(index);
                    }
                }
                // postValue hands the value over to the main thread, so this branch can run on a
                // background thread.
                liveData.postValue(current);
            }
            break;
            default: {
                RecordRepository repository = (RecordRepository) first;
                MutableLiveData record = (MutableLiveData) second;
                MutableLiveData callback = (MutableLiveData) third;

                try {
                    repository.deleteRecord(record);
                    // The deleted record is no longer selected, so the list is loaded again rather
                    // than its gone row redrawn.
                    record.postValue(null);
                } catch (Exception e) {
                    // The callback may be null; when it is present it receives an Event wrapping
                    // the failure, and the method returns without signalling success.
                    if (callback != null) {
                        Event event = new Event(e);
                        callback.postValue(event);
                    }
                    return;
                } catch (Throwable t) {
                    if (callback != null) {
                        Event success = new Event(new SuccessException());
                        callback.postValue(success);
                    }
                    throw t;
                }
                // After a delete that did not throw, the callback receives an Event wrapping a
                // SuccessException.
                if (callback != null) {
                    Event success = new Event(new SuccessException());
                    callback.postValue(success);
                }
            }
        }
    }
}
