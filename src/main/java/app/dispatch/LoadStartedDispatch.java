/*
 * Delivers one load-started event to a single media source listener, reading the window index and
 * media period id from the dispatcher when it runs. EventDispatcher.dispatchLoadStarted creates
 * one per registered listener and posts it to that listener's handler.
 */
package app.dispatch;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

public final class LoadStartedDispatch implements Runnable {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    /**
     * Held as Object and cast back in run.
     */
    public final Object listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadStartedDispatch(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        ((MediaSourceEventListener) this.listener).onLoadStarted(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
    }
}
