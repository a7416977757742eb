package app.playback.tasks;

import app.broadcast.BroadcastRequest;
import app.broadcast.ChannelBroadcaster;
import app.common.Constants;
import app.player.ChannelManager;
import app.track.TrackEvent;

/**
 * Broadcasts a track event carrying a label and a start and end time on the channel's broadcaster.
 */
public final class TrackEventRunnable implements Runnable {
    public final ChannelTask dispatcher;
    public final long endTime;
    public final String label;
    public final long startTime;

    public TrackEventRunnable(ChannelTask dispatcher, String label, long startTime, long endTime) {
        this.dispatcher = dispatcher;
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        ChannelTask dispatcher = this.dispatcher;
        dispatcher.getClass();
        int version = Constants.code;
        ChannelManager.Holder holder = dispatcher.holder;
        ChannelManager manager = holder.manager;
        ChannelBroadcaster broadcaster = manager.broadcaster;
        String label = this.label;
        long startTime = this.startTime;
        long endTime = this.endTime;
        BroadcastRequest.Builder request = broadcaster.createRequest();
        // TrackEvent takes the end time before the start time, the reverse of this constructor's
        // order, so the arguments must stay in this order.
        broadcaster.send(request, 1021, new TrackEvent(request, label, endTime, startTime));
    }
}
