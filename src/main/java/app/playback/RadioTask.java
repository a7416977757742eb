/*
 * Runs one of two background jobs chosen by mode, and target, argument and callback are cast to
 * different types in each. Mode 0 marks the record held in a LiveData as a favourite, saves it
 * through RecordRepository's context and reports the outcome as an Event. Any other mode searches
 * radios for a query string and returns the results as a station list to a media browser Result.
 */
package app.playback;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;

import androidx.media.MediaBrowserServiceCompat;

import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import app.data.Record;
import app.util2.Event;

import java.util.ArrayList;

/**
 * The fields are untyped: the constructor's last argument picks the branch in run, and the first
 * three, when not null, must match that branch's casts or run throws ClassCastException.
 */
public final class RadioTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final Object callback;

    public RadioTask(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
        this.callback = obj3;
    }

    @Override
    public final void run() {
        Object obj = this.callback;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        ArrayList radioList;
        switch (this.mode) {
            case 0:
                MutableLiveData recordLiveData = (MutableLiveData) obj2;
                MutableLiveData eventLiveData = (MutableLiveData) obj;
                RecordRepository repository = (RecordRepository) obj3;
                try {
                    Record record = (Record) recordLiveData.getValue();
                    if (record != null) {
                        Context ctx = repository.context;
                        record.favourite = Boolean.TRUE;
                        // The current time as favouriteSortOrder puts a newly favourited record
                        // after those that RecordRepository has numbered 0, 1, 2 and so on, since
                        // loadFavourites sorts by this field ascending.
                        record.favouriteSortOrder = System.currentTimeMillis();
                        idu.com.radio.radyoturk.model.RecordDao dao = RecordFiles.getRecordDao(ctx);
                        dao.update(record);
                    }
                    // The record is posted back whether or not it is null, so observers see the
                    // favourite flag.
                    recordLiveData.postValue(record);
                } catch (Exception e) {
                    // On an Exception only the failure Event is posted, and break skips the
                    // success Event below; a null eventLiveData drops the failure without notice.
                    if (eventLiveData != null) {
                        Event failEvent = new Event<>(e);
                        eventLiveData.postValue(failEvent);
                    }
                    break;
                } catch (Throwable e) {
                    // Errors still post the success event before being rethrown
                    if (eventLiveData != null) {
                        Event successEvent = new Event<>(new SuccessException());
                        eventLiveData.postValue(successEvent);
                    }
                    throw e;
                }
                if (eventLiveData != null) {
                    Event successEvent = new Event<>(new SuccessException());
                    eventLiveData.postValue(successEvent);
                }
                break;
            default:
                boolean isRunning = RadioPlayerService.serviceRunning;
                String searchQuery = (String) obj2;
                MediaBrowserServiceCompat.Result callback = (MediaBrowserServiceCompat.Result) obj;
                RadioPlayerService service = (RadioPlayerService) obj3;
                // Search results are turned into playlist items and then into the station list
                // that is sent to the browser.
                radioList = service.buildStationList(0, null,
                        RadioPlaybackViewModel.toPlaylistItems(
                                (ArrayList) RadioQueries.searchRadioQuery(service.getApplication(), searchQuery).list()));
                service.updateNotification();
                Object result = radioList;
                // sendResult answers the pending media browser request with the station list.
                callback.sendResult(result);
                break;
        }
    }
}
