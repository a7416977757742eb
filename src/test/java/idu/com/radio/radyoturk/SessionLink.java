package idu.com.radio.radyoturk;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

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

    /** The system also hands a session's metadata to the controllers: these two do that for every controller. */
    @Implements(MediaSession.class)
    public static class Metadata extends ShadowMediaSession {
        @RealObject
        private MediaSession real;

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            reflector(SessionMetadata.class, real).setMetadata(metadata);
            for (MediaController each : Controllers.all) {
                ShadowMediaController controller = Shadow.extract(each);
                controller.setMetadata(metadata);
                for (MediaController.Callback callback : new ArrayList<>(controller.getCallbacks())) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onMetadataChanged(metadata));
                }
            }
        }
    }

    @ForType(MediaSession.class)
    interface SessionMetadata {
        @Direct
        void setMetadata(MediaMetadata metadata);
    }

    /** Keeps every controller the app makes. */
    @Implements(MediaController.class)
    public static class Controllers extends ShadowMediaController {
        static final List<MediaController> all = new ArrayList<>();
        @RealObject
        private MediaController real;

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            all.add(real);
        }
    }
}
