/*
 * Pairs a Handler with a video renderer listener and posts the decoder-disabled callback, with its
 * counters, to that handler's thread.
 */
package app.playback.tasks;

import android.os.Handler;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class ChannelTask {
    public final Handler handler;
    public final VideoRendererEventListener holder;

    public ChannelTask(Handler handler, VideoRendererEventListener holder) {
        this.handler = handler;
        this.holder = holder;
    }

    public final void postEvent(DecoderCounters payload) {
        // The empty synchronized block acquires and releases the counters' monitor, so writes made
        // under that lock are visible before the counters go to the other thread.
        synchronized (payload) {
        }
        // With no handler nothing is posted and the listener is never told.
        if (handler != null) {
            Runnable event = () -> holder.onVideoDisabled(payload);
            handler.post(event);
        }
    }
}
