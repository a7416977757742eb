/*
 * Links Robolectric media controllers and sessions so that a controller's calls and its session's
 * updates reach each other. Session shadows register under their token in BY_TOKEN when they first
 * push state, and Controller shadows record every controller built in ALL. The transport-control
 * shadow finds the session through the controller's token and falls back to the static session
 * when no Session shadow is registered. Commands are posted on the session's callback handler, so
 * they run on that handler's thread, as a real session callback would.
 */
package idu.com.radio.radyoturk;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * Robolectric's media controllers reach no session; on a device the system hands their transport
 * commands to the session. This shadow does that for the one session a test names.
 * {@link Session} and {@link Controller} do the other way: what a session is set to (playback state,
 * metadata) reaches the controllers of its token, their callbacks and getters, and a controller's
 * volume goes to the music stream the session plays on, as the system does for a local session.
 * A test that wants them lists them with this class in its {@code @Config(shadows = ...)}.
 */
@Implements(MediaController.TransportControls.class)
public class SessionLink {
    /** The session that receives the commands of a controller whose session {@link Session} does not know. */
    public static MediaSession session;

    @RealObject
    MediaController.TransportControls controls;

    /**
     * Reaches the controller that owns these transport controls through the inner-class outer
     * reference this$0.
     */
    private void send(java.util.function.Consumer<MediaSession.Callback> command) {
        // A controller's commands go to the session of its token, as the system routes them.
        Session linked = Session.BY_TOKEN.get(((MediaController) ReflectionHelpers.getField(controls, "this$0")).getSessionToken());
        // A session already registered in BY_TOKEN wins over the static session.
        Handler handler = ReflectionHelpers.getField(linked != null ? linked.real : session, "mCallback");
        // The handler's own mCallback field holds the MediaSession.Callback the app registered.
        MediaSession.Callback callback = ReflectionHelpers.getField(handler, "mCallback");
        // Posting rather than calling keeps the command on the session's handler thread and lets
        // it run after the caller returns.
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

    @Implementation
    protected void sendCustomAction(String action, Bundle args) {
        send(c -> c.onCustomAction(action, args));
    }

    /** The framework session: keeps what it is set to and hands it on to the controllers of its token. */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        /**
         * Weak keys let an entry go once its token is gone, and the synchronized wrapper
         * serialises access from different threads.
         */
        static final Map<MediaSession.Token, Session> BY_TOKEN = Collections.synchronizedMap(new WeakHashMap<>());

        @RealObject
        MediaSession real;
        /**
         * volatile, so a controller on another thread reads the latest value set.
         */
        volatile PlaybackState state;
        volatile MediaMetadata metadata;

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            // The framework method runs first through the Direct reflector, so the real session
            // keeps the state too; only then are the controllers told.
            Reflector.reflector(SessionCalls.class, real).setPlaybackState(state);
            this.state = state;
            for (MediaController controller : linked()) {
                ((Controller) Shadow.extract(controller)).executeOnPlaybackStateChanged(state);
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            Reflector.reflector(SessionCalls.class, real).setMetadata(metadata);
            this.metadata = metadata;
            for (MediaController controller : linked()) {
                ((Controller) Shadow.extract(controller)).executeOnMetadataChanged(metadata);
            }
        }

        /** The controllers made for this session's token. */
        private List<MediaController> linked() {
            // A session registers in BY_TOKEN only here, on its first state or metadata update;
            // until then its commands go to the static session.
            MediaSession.Token token = real.getSessionToken();
            BY_TOKEN.put(token, this);
            List<MediaController> linked = new ArrayList<>();
            // Iterating a synchronized map's key set needs the map's lock; without it a controller
            // built meanwhile could cause a ConcurrentModificationException.
            synchronized (Controller.ALL) {
                for (MediaController controller : Controller.ALL.keySet()) {
                    if (token.equals(controller.getSessionToken())) linked.add(controller);
                }
            }
            return linked;
        }
    }

    /**
     * Direct calls reach MediaSession's own methods past this shadow, so they do not come back
     * into the shadowed setters.
     */
    @ForType(MediaSession.class)
    interface SessionCalls {
        @Direct
        void setPlaybackState(PlaybackState state);

        @Direct
        void setMetadata(MediaMetadata metadata);
    }

    /** The framework controller: reads its session's state and sets the volume of the stream it plays on. */
    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        /**
         * The values carry no meaning, and the map serves as a weak set of every controller built.
         */
        static final Map<MediaController, Boolean> ALL = Collections.synchronizedMap(new WeakHashMap<>());

        @RealObject
        MediaController real;

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // Each controller is recorded as it is built, before any session update, so later
            // updates can find it.
            ALL.put(real, Boolean.TRUE);
        }

        private Session session() {
            return Session.BY_TOKEN.get(real.getSessionToken());
        }

        @Implementation
        @Override
        protected PlaybackState getPlaybackState() {
            Session session = session();
            // Falls back to the Robolectric shadow's own value until the session has pushed a
            // state.
            return session != null && session.state != null ? session.state : super.getPlaybackState();
        }

        @Implementation
        @Override
        protected MediaMetadata getMetadata() {
            Session session = session();
            return session != null && session.metadata != null ? session.metadata : super.getMetadata();
        }

        @Implementation
        protected void setVolumeTo(int value, int flags) {
            AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
            // The volume goes to STREAM_MUSIC whatever the controller's session, with the caller's
            // flags passed on unchanged.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, value, flags);
        }
    }
}
