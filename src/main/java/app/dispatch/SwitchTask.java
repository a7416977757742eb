package app.dispatch;

import app.broadcast.ChannelBroadcaster;
import app.broadcast.ChannelEvents;
import app.data.Radio;
import app.holder.ChannelHolder;
import app.player.ChannelItem;
import app.player.ChannelManager;
import app.playback.CountryViewModel;
import app.playback.RadioPlaybackViewModel;
import app.playback.RadioRepository;
import app.playback.SyncRepository;
import app.result.ChannelResult;
import app.task.ChannelTask;
import app.util2.Event;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.model.RadioQueries;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One Runnable for several unrelated jobs chosen by kind. The types of first, second and third
 * depend on kind and are only cast in run(), so a mismatched pairing throws ClassCastException on
 * the executing thread.
 */
public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchTask(Object obj, Object obj2, Object obj3, int i9) {
        this.kind = i9;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        Radio radio;
        ArrayList findCountries;
        androidx.lifecycle.s_2 callback;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (this.kind) {
            case 0:
                // Kind 0: first is the EventDispatcher, second the listener, third the
                // MediaLoadData.
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) obj3;
                ((MediaSourceEventListener) obj2).onUpstreamDiscarded(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, (MediaLoadData) obj);
                return;
            case 1:
                ChannelHolder channelHolder = (ChannelHolder) obj3;
                ChannelManager channelManager = channelHolder.listener.this$0;
                ChannelBroadcaster broadcaster = channelManager.broadcaster;
                ChannelItem channelItem = (ChannelItem) obj2;
                ChannelResult channelResult = (ChannelResult) obj;
                ChannelEvents.ChannelMessage message = broadcaster.createMessage();
                broadcaster.send(message, 1010, new ChannelTask(message, channelItem, channelResult, 6));
                return;
            case 2:
                // Kind 2: the countries for the Locale in third are posted into the holder in
                // second.
                findCountries = ((CountryViewModel) obj3).getCountries((Locale) obj);
                ((androidx.lifecycle.s_2) obj2).l(findCountries);
                return;
            case 3:
                androidx.lifecycle.s_2 favorites = (androidx.lifecycle.s_2) obj2;
                callback = (androidx.lifecycle.s_2) obj;
                // An Exception is posted to callback and no success event follows. Any other
                // Throwable still posts a success event, then propagates. A null callback gets
                // nothing either way.
                try {
                    ((RadioPlaybackViewModel) obj3).removeFavorite(favorites);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.l(new Event<>(e));
                    }
                    return;
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.l(new Event<>(new SuccessException()));
                    }
                    throw e;
                }
                if (callback != null) {
                    callback.l(new Event<>(new SuccessException()));
                }
                return;
            case 4:
                androidx.lifecycle.s_2 radioData = (androidx.lifecycle.s_2) obj2;
                callback = (androidx.lifecycle.s_2) obj;
                RadioRepository radioRepository = (RadioRepository) obj3;
                try {
                    // Only a non-null radio is reset and saved, but the value, null included, is
                    // posted back to radioData.
                    radio = (Radio) radioData.d();
                    if (radio != null) {
                        Context context = radioRepository.context;
                        radio.isFavorite = Boolean.FALSE;
                        // The current time in milliseconds becomes the record id.
                        radio.recordId = System.currentTimeMillis();
                        radio.isPlaying = Boolean.FALSE;
                        RadioQueries.getRadioDao(context).update(radio);
                    }
                    radioData.l(radio);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.l(new Event<>(e));
                    }
                    return;
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.l(new Event<>(new SuccessException()));
                    }
                    throw e;
                }
                if (callback != null) {
                    callback.l(new Event<>(new SuccessException()));
                }
                return;
            default:
                ((SyncRepository) obj3).synchronize((androidx.lifecycle.s_2) obj2, (androidx.lifecycle.s_2) obj, false);
                return;
        }
    }
}
