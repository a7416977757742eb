/*
 * Delivers one downstream-format-changed event to a single media source listener.
 * dispatchDownstreamFormatChanged builds one per registered listener and posts it to that
 * listener's handler.
 */
package app.dispatch;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

public final class ReleaseDispatch implements Runnable {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final Object listener;
    /**
     * The id checked non-null at dispatch time; it is passed to the listener instead of the
     * dispatcher's field.
     */
    public final MediaSource.SourceId mediaPeriodId;
    public final MediaLoadData mediaLoadData;

    public ReleaseDispatch(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, MediaSource.SourceId infoRefreshInfo, MediaLoadData mediaLoadData) {
        this.dispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.mediaPeriodId = infoRefreshInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        ((MediaSourceEventListener) this.listener).onDownstreamFormatChanged(this.dispatcher.windowIndex, this.mediaPeriodId, this.mediaLoadData);
    }
}
