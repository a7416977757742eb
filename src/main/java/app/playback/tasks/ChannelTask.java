package app.playback.tasks;

import android.os.Handler;

import app.channel.ChannelPayload;
import app.player.ChannelManager;
import app.queue.PostEventRunnable;

public final class ChannelTask {
    public final Handler handler;
    public final ChannelManager.Holder holder;

    public ChannelTask(Handler handler, ChannelManager.Holder holder) {
        this.handler = handler;
        this.holder = holder;
    }

    public final void postEvent(ChannelPayload payload) {
        synchronized (payload) {
        }
        // Without a handler the event is dropped silently.
        if (handler != null) {
            // Kind 1 selects the event-posting branch of PostEventRunnable.
            Runnable event = new PostEventRunnable(this, 1, payload);
            handler.post(event);
        }
    }
}
