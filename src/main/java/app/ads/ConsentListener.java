/*
 * Relays each background-state change to the handler of the ApiManager as message 1 carrying the
 * boolean, so it is handled on the thread of that handler.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class ConsentListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final ApiManager host;

    public ConsentListener(ApiManager host) {
        this.host = host;
    }

    @Override
    public final void onBackgroundStateChanged(boolean isReady) {
        Handler handler = host.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(isReady)));
    }
}
