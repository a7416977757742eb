/*
 * Runs one of three service jobs picked by an action code: 0 plays the alert sound, and 1 queues
 * the random-station runnable. Any other value discards the current cache recording, both the file
 * and its database row, and then queues the media session updater.
 */
package app.media.metadata;

import android.app.Application;

import app.data.Record;
import app.util2.AppExecutors;

import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.io.File;

public final class ServiceCleanupTask implements Runnable {
    
    public final RadioPlayerService service;
    public final int action;

    public ServiceCleanupTask(RadioPlayerService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                service.playAlertSound();
                break;

            case 1:
                AppExecutors.getInstance().execute(service.randomStationRunnable);
                break;

            default:
                // delete the cache file
                File file = service.cacheFile;
                // A null cache file skips the deletion, but the session updater below still runs.
                if (file != null) {
                    if (file.exists()) {
                        service.cacheFile.delete();
                    }

                    // delete from database
                    Application app = service.getApplication();
                    // The lookup uses only the file name and runs even when the file was already
                    // gone, so the row is removed either way.
                    Record record = RecordFiles.findRecordByFile(app, service.cacheFile.getName());
                    if (record != null) {
                        try {
                            // A failed row delete is ignored so the session update still happens.
                            RecordFiles.getRecordDao(app).delete(record);
                        } catch (Exception ignored) {
                        }
                    }
                }

                AppExecutors.getInstance().execute(service.mediaSessionUpdater);
                break;
        }
    }
}
