/*
 * Runs one of six small jobs, chosen by kind, over three untyped arguments. The jobs are:
 * forwarding an upstream-discarded event, reporting an audio input format change, loading
 * countries for a locale, removing a favorite, clearing a radio's favorite and playing flags, and
 * starting a sync. Results reach the UI through MutableLiveData.postValue, which hands the value
 * to the main thread, so these jobs can run on a worker.
 */
package app.dispatch;

import app.data.Radio;
import app.playback.CountryViewModel;
import app.playback.RadioPlaybackViewModel;
import app.playback.RadioRepository;
import app.playback.SyncRepository;
import app.util2.Event;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.model.RadioQueries;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.util.ArrayList;
import java.util.Locale;

public final class SwitchTask implements Runnable {
    /**
     * 0 to 4 pick a job; any other value runs the sync.
     */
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
        MutableLiveData callback;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // Arguments are first, second and third as passed to the constructor, and each branch
        // casts them to the types it needs.
        switch (this.kind) {
            case 0:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) obj3;
                ((MediaSourceEventListener) obj2).onUpstreamDiscarded(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, (MediaLoadData) obj);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher channelHolder = (AudioRendererEventListener.EventDispatcher) obj3;
                // The dispatcher reports the audio input format (and how the decoder could be
                // reused) to its listener.
                channelHolder.inputFormatChanged((Format) obj2, (DecoderReuseEvaluation) obj);
                return;
            case 2:
                // first is the view model and third the Locale; the list found is posted to the
                // LiveData in second.
                findCountries = ((CountryViewModel) obj3).getCountries((Locale) obj);
                ((MutableLiveData) obj2).postValue(findCountries);
                return;
            case 3:
                MutableLiveData favorites = (MutableLiveData) obj2;
                callback = (MutableLiveData) obj;
                // On success the callback receives an Event wrapping SuccessException; an
                // Exception from removeFavorite is wrapped and posted instead. A null callback
                // means no result is reported.
                try {
                    ((RadioPlaybackViewModel) obj3).removeFavorite(favorites);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.postValue(new Event<>(e));
                    }
                    return;
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.postValue(new Event<>(new SuccessException()));
                    }
                    throw e;
                }
                if (callback != null) {
                    callback.postValue(new Event<>(new SuccessException()));
                }
                return;
            case 4:
                MutableLiveData radioData = (MutableLiveData) obj2;
                callback = (MutableLiveData) obj;
                RadioRepository radioRepository = (RadioRepository) obj3;
                try {
                    radio = (Radio) radioData.getValue();
                    // Clears the favorite and playing flags, stamps the sort order with the
                    // current time and writes the row. A null value skips the update but is still
                    // posted back.
                    if (radio != null) {
                        Context context = radioRepository.context;
                        radio.isFavorite = Boolean.FALSE;
                        radio.favouriteSortOrder = System.currentTimeMillis();
                        radio.isPlaying = Boolean.FALSE;
                        RadioQueries.getRadioDao(context).update(radio);
                    }
                    // Posting the same object again notifies observers of the changed fields.
                    radioData.postValue(radio);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.postValue(new Event<>(e));
                    }
                    return;
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.postValue(new Event<>(new SuccessException()));
                    }
                    throw e;
                }
                if (callback != null) {
                    callback.postValue(new Event<>(new SuccessException()));
                }
                return;
            // first is the repository, and second and third are the LiveData arguments, passed
            // with the flag false.
            default:
                ((SyncRepository) obj3).synchronize((MutableLiveData) obj2, (MutableLiveData) obj, false);
                return;
        }
    }
}
