/*
 * Runs one of two service jobs picked by an action code: 0 queues the service's release runnable,
 * and any other value closes the pending recording. Closing writes the WAV header, stores the end
 * time and file length in the matching record row, hands the record to MP3 conversion and clears
 * the service's cache file. An empty file is removed through ServiceCleanupTask's delete path
 * instead.
 */
package app.media.metadata;

import android.app.Application;

import app.ads.ErrorReporter;
import app.data.Record;
import app.util.MiscUtils;
import app.util2.AppExecutors;

import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public final class ServiceRecordingTask implements Runnable {
    
    public final RadioPlayerService service;
    public final int action;

    public ServiceRecordingTask(RadioPlayerService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AppExecutors.getInstance().execute(service.releaseRunnable);
                break;

            // finish the pending recording
            default:
                if (RadioPlayerService.playbackPending) {
                    File file = service.cacheFile;
                    if (file != null && file.exists()) {
                        // The static flag is cleared before any work, so a second run finds
                        // nothing pending; when there is no file on disk, the flag stays set.
                        RadioPlayerService.playbackPending = false;
                        long fileSize = service.cacheFile.length();

                        if (fileSize > 0L) {
                            try {
                                MiscUtils.writeWavHeader(service.cacheFile, service.errorCount, service.retryCount);
                                Application app = service.getApplication();
                                String name = service.cacheFile.getName();
                                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                                int errorCount = service.errorCount;
                                int retryCount = service.retryCount;
                                Record record = RecordFiles.findRecordByFile(app, name);
                                if (record != null) {
                                    record.end = timeInMillis;
                                    record.fileLength = fileSize;
                                    record.channelCount = errorCount;
                                    record.sampleRate = retryCount;
                                    RecordFiles.getRecordDao(app).update(record);
                                }
                                // Conversion runs even when no record row matched, and then
                                // receives null.
                                service.convertWavToMp3(record);
                            } catch (IOException e) {
                                // An I/O failure is only reported; the steps below still clear the
                                // cache file and queue the session updater.
                                ErrorReporter.report(service.getApplication(), e);
                            }
                        } else {
                            // Action 2 of the cleanup task deletes the file and its row, then
                            // queues the session updater, which is queued once more below.
                            new ServiceCleanupTask(service, 2).run();
                        }

                        service.cacheFile = null;
                        AppExecutors.getInstance().execute(service.mediaSessionUpdater);
                    }
                }
                break;
        }
    }
}
