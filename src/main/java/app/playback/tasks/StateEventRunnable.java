package app.playback.tasks;

import app.broadcast.BroadcastRequest;
import app.broadcast.ChannelBroadcaster;
import app.common.Constants;
import app.player.ChannelManager;
import app.status.CompatHelper;

public final class StateEventRunnable implements Runnable {
    public final ChannelTask dispatcher;
    public final long position;
    public final int windowIndex;

    public StateEventRunnable(int windowIndex, long position, ChannelTask dispatcher) {
        this.dispatcher = dispatcher;
        this.position = position;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void run() {
        ChannelTask dispatcher = this.dispatcher;
        dispatcher.getClass();
        int version = Constants.code;
        ChannelManager.Holder holder = dispatcher.holder;
        ChannelManager manager = holder.manager;
        ChannelBroadcaster broadcaster = manager.broadcaster;
        // Unlike the other tasks, this request is addressed to the session token.
        BroadcastRequest.Builder request = broadcaster.createRequestFor(broadcaster.session.token);
        long position = this.position;
        int windowIndex = this.windowIndex;
        // CompatHelper takes the position before the window index, the reverse of this
        // constructor's order.
        broadcaster.send(request, 1026, new CompatHelper(request, position, windowIndex));
    }
}
