/*
 * Callbacks a media source raises about loads, discarded upstream data and downstream format
 * changes, together with the EventDispatcher that fans each event out. A dispatcher holds the
 * listener list, the window index and the media period id. Each dispatch method walks the list and
 * wraps the call in a small Runnable per listener. That Runnable reads the window index, and
 * except for downstream format changes the period id, from the dispatcher when it runs.
 */
package app.dispatch;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.util.Util;

import android.os.Handler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {

    public static final class EventDispatcher {
        /**
         * Copy-on-write, so each dispatch loop iterates a snapshot. Listeners added or removed
         * during dispatch affect only later events and never cause
         * ConcurrentModificationException.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        public final MediaSource.SourceId mediaPeriodId;
        public final int windowIndex;

        public static final class ListenerHolder {
            public Handler handler;
            /**
             * Kept as Object and cast to MediaSourceEventListener in each dispatch method or task.
             */
            public Object listener;
        }

        public EventDispatcher() {
            // Window index 0 and no media period id; with this instance
            // dispatchDownstreamFormatChanged throws NullPointerException because it needs an id.
            this(new CopyOnWriteArrayList(), 0, null);
        }

        public final long usToMsOrUnset(long j2) {
            // The unset sentinel C.TIME_UNSET comes back unchanged, so callers can test the result
            // against it.
            long usToMs = Util.usToMs(j2);
            return usToMs == -9223372036854775807L ? -9223372036854775807L : usToMs;
        }

        public EventDispatcher(CopyOnWriteArrayList<ListenerHolder> copyOnWriteArrayList, int i9, MediaSource.SourceId sourceId) {
            this.listeners = copyOnWriteArrayList;
            this.windowIndex = i9;
            this.mediaPeriodId = sourceId;
        }

        public final void dispatchUpstreamDiscarded(MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                // Util.postOrRun calls the task directly when already on the handler's thread and
                // posts it otherwise, so each listener is called on its own handler's thread.
                Util.postOrRun(next.handler, new SwitchTask(this, next.listener, mediaLoadData, 0));
            }
        }

        public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                // PlayerTask kind 0 carries the dispatcher, listener, load info and load data for
                // onLoadCompleted.
                Util.postOrRun(next.handler, new PlayerTask(this, next.listener, loadEventInfo, mediaLoadData, 0));
            }
        }

        public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                Util.postOrRun(next.handler, new LoadCanceledDispatch(this, (MediaSourceEventListener) next.listener, loadEventInfo, mediaLoadData));
            }
        }

        public final void dispatchLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                Util.postOrRun(next.handler, new LoadErrorDispatch(this, (MediaSourceEventListener) next.listener, loadEventInfo, mediaLoadData, iOException, z));
            }
        }

        public final void dispatchLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                Util.postOrRun(next.handler, new LoadStartedDispatch(this, (MediaSourceEventListener) next.listener, loadEventInfo, mediaLoadData));
            }
        }

        public final void dispatchDownstreamFormatChanged(MediaLoadData mediaLoadData) {
            MediaSource.SourceId sourceId = this.mediaPeriodId;
            // Checked once before the loop, so a missing id fails before any listener is called.
            // This checked id is handed to each task rather than reread later.
            Objects.requireNonNull(sourceId);
            Iterator<ListenerHolder> it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder next = it.next();
                Util.postOrRun(next.handler, new ReleaseDispatch(this, (MediaSourceEventListener) next.listener, sourceId, mediaLoadData));
            }
        }
    }

    /**
     * In every callback the int is the dispatcher's window index and the SourceId is its media
     * period id.
     */
    void onDownstreamFormatChanged(int i9, MediaSource.SourceId sourceId, MediaLoadData mediaLoadData);

    void onLoadCanceled(int i9, MediaSource.SourceId sourceId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int i9, MediaSource.SourceId sourceId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(int i9, MediaSource.SourceId sourceId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z);

    void onLoadStarted(int i9, MediaSource.SourceId sourceId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(int i9, MediaSource.SourceId sourceId, MediaLoadData mediaLoadData);
}
