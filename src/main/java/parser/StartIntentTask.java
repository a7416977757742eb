/*
 * Postable holder of the service, a kind code and the start intent as an Object. run passes all
 * three to a new MetadataTask and runs it on the current thread.
 */
package parser;

import app.hls.playlist.MetadataTask;

import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Handles an intent the player service was started with (MetadataTask's service branch).
 */
public final class StartIntentTask implements Runnable {
    public final RadioPlayerService service;
    public final int kind;
    public final Object intent;

    public StartIntentTask(RadioPlayerService service, int kind, Object intent) {
        this.service = service;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final void run() {
        new MetadataTask(service, kind, intent).run();
    }
}
