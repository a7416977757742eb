/*
 * Carries a long and an int captured at construction and, when run, passes them to the video
 * listener of a ChannelTask through onVideoFrameProcessingOffset, which ExoPlayer defines as a
 * total processing offset in microseconds and a frame count.
 */
package app.playback.tasks;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class StateEventRunnable implements Runnable {
    public final ChannelTask dispatcher;
    public final long position;
    public final int windowIndex;

    /**
     * The constructor takes the int first and the long second, the reverse of the callback's
     * argument order.
     */
    public StateEventRunnable(int windowIndex, long position, ChannelTask dispatcher) {
        this.dispatcher = dispatcher;
        this.position = position;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void run() {
        ChannelTask dispatcher = this.dispatcher;
        // Throws a NullPointerException here when no dispatcher was given.
        dispatcher.getClass();
        int version = Util.SDK_INT;
        VideoRendererEventListener holder = dispatcher.holder;
        long position = this.position;
        int windowIndex = this.windowIndex;
        // Reported as analytics event 1026 (video frame processing offset).
        holder.onVideoFrameProcessingOffset(position, windowIndex);
    }
}
