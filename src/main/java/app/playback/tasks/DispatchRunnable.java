package app.playback.tasks;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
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
                int version = Util.SDK_INT;
                VideoRendererEventListener holder = dispatcher.holder;
                // The player's listener reports the first frame rendered to the output (analytics
                // event 1027).
                // Listeners are notified only when the broadcast target is the manager's current
                // one, compared by reference rather than equals.
                holder.onRenderedFirstFrame(target, ts);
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
