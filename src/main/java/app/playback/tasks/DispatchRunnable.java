package app.playback.tasks;

import app.broadcast.BroadcastRequest;
import app.broadcast.ChannelBroadcaster;
import app.common.Constants;
import app.message.TimedMessage;
import app.player.ChannelManager;
import app.playback.RadioRepository;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * Runs one of two deferred jobs chosen by kind. payload and target are cast to the types that kind
 * expects, so a mismatched pair fails with ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final long timestamp;

    public DispatchRunnable(int kind, long timestamp, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        Object target = this.target;
        long ts = this.timestamp;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ChannelTask dispatcher = (ChannelTask) payload;
                dispatcher.getClass();
                int version = Constants.code;
                ChannelManager.Holder holder = dispatcher.holder;
                ChannelManager manager = holder.manager;
                ChannelBroadcaster broadcaster = manager.broadcaster;
                BroadcastRequest.Builder request = broadcaster.createRequest();
                broadcaster.send(request, 1027, new TimedMessage(request, target, ts));
                // Listeners are notified only when the broadcast target is the manager's current
                // one, compared by reference rather than equals.
                if (manager.current == target) {
                    for (ChannelListener listener : manager.listeners) {
                        listener.onEvent();
                    }
                }
            }
            break;
            default: {
                RadioRepository repo = (RadioRepository) payload;
                ArrayList list = repo.loadByCountry(ts);
                MutableLiveData liveData = (MutableLiveData) target;
                // postValue lets this run on a worker thread while observers still receive the
                // list on the main thread.
                liveData.postValue(list);
            }
        }
    }
}
