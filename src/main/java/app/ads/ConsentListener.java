package app.ads;

import android.os.Handler;

public final class ConsentListener implements StateWatcher.Listener {
    public final ApiManager host;

    public ConsentListener(ApiManager host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(boolean isReady) {
        Handler handler = host.handler;
        // Message code 1 carries the ready flag as a Boolean for host.handler.
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(isReady)));
    }
}
