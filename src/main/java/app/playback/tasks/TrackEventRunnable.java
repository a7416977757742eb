/*
 * Captures a decoder name and two times so the decoder-initialized callback can run later, on
 * whichever thread executes this, through the listener held by a ChannelTask.
 */
package app.playback.tasks;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Reports a video decoder initialization (its name and times) to the player's listener.
 */
public final class TrackEventRunnable implements Runnable {
    public final ChannelTask dispatcher;
    public final long endTime;
    public final String label;
    public final long startTime;

    /**
     * startTime goes to the callback's second parameter and endTime to its third, which ExoPlayer
     * defines as the initialization timestamp and the initialization duration in milliseconds.
     */
    public TrackEventRunnable(ChannelTask dispatcher, String label, long startTime, long endTime) {
        this.dispatcher = dispatcher;
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        ChannelTask dispatcher = this.dispatcher;
        // Throws a NullPointerException here when no dispatcher was given.
        dispatcher.getClass();
        int version = Util.SDK_INT;
        VideoRendererEventListener holder = dispatcher.holder;
        String label = this.label;
        long startTime = this.startTime;
        long endTime = this.endTime;
        // Reported as analytics event 1021 (video decoder initialized).
        holder.onVideoDecoderInitialized(label, startTime, endTime);
    }
}
