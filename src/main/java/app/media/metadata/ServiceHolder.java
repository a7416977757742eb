package app.media.metadata;

import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * Holds a reference to the player service; as the media session's error message provider it
 * gives the service's generic error text for any playback error, and as the sleep timer's
 * callback it stops playback when the timer expires.
 */
public final class ServiceHolder implements ErrorMessageProvider<PlaybackException>, Runnable {
    public final RadioPlayerService service;

    public ServiceHolder(RadioPlayerService service) {
        this.service = service;
    }

    @Override
    public final Pair<Integer, String> getErrorMessage(PlaybackException throwable) {
        return Pair.create(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, service.getString(R.string.unknown_error));
    }

    @Override
    public final void run() {
        service.requestStop(false);
    }
}
