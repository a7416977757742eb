/*
 * Delivers one load-error event, with its IOException and canceled flag, to a single media source
 * listener. EventDispatcher.dispatchLoadError builds one per registered listener and posts it to
 * that listener's handler, and run takes the window index and period id from the dispatcher.
 */
package app.dispatch;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.IOException;

public final class LoadErrorDispatch implements Runnable {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final Object listener;
    public final IOException error;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    /**
     * Passed through unchanged as the last argument of onLoadError.
     */
    public final boolean wasCanceled;

    public LoadErrorDispatch(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
        this.wasCanceled = z;
    }

    @Override
    public final void run() {
        ((MediaSourceEventListener) this.listener).onLoadError(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
