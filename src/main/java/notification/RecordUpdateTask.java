/*
 * Runnable wrapper that keeps the service and the finished recording's id until it runs. It then
 * does the work in NextRecordingTask on the same thread.
 */
package notification;

import app.media.metadata.NextRecordingTask;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Runs after a recording was converted (or its conversion failed): goes on with the next
 * unconverted recording after it.
 */
public final class RecordUpdateTask implements Runnable {
    public final RadioPlayerService service;
    public final long recordId;

    public RecordUpdateTask(RadioPlayerService service, long recordId) {
        this.service = service;
        this.recordId = recordId;
    }

    @Override
    public final void run() {
        new NextRecordingTask(service, recordId).run();
    }
}
