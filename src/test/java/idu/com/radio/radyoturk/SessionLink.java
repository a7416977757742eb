package idu.com.radio.radyoturk;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's media controllers reach no session; on a device the system hands their transport
 * commands to the session. This shadow does that for the one session a test names.
 */
@Implements(MediaController.TransportControls.class)
public class SessionLink {
    /** The session that receives every controller's commands. */
    public static MediaSession session;

    private static void send(java.util.function.Consumer<MediaSession.Callback> command) {
        Handler handler = ReflectionHelpers.getField(session, "mCallback");
        MediaSession.Callback callback = ReflectionHelpers.getField(handler, "mCallback");
        handler.post(() -> command.accept(callback));
    }

    @Implementation
    protected void playFromMediaId(String mediaId, Bundle extras) {
        send(c -> c.onPlayFromMediaId(mediaId, extras));
    }

    @Implementation
    protected void play() {
        send(MediaSession.Callback::onPlay);
    }

    @Implementation
    protected void pause() {
        send(MediaSession.Callback::onPause);
    }

    @Implementation
    protected void skipToNext() {
        send(MediaSession.Callback::onSkipToNext);
    }

    @Implementation
    protected void skipToPrevious() {
        send(MediaSession.Callback::onSkipToPrevious);
    }
}
