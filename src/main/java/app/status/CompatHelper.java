/*
 * Gathers small static helpers for arithmetic, string building, logging and null checks. It also
 * acts as an EventDispatcher.Action whose apply() switches on mode to choose which
 * PlaybackObserver callbacks to call. Each constructor does nothing but fix mode. As a
 * ScheduledTaskOwner it reports the app's minSdkVersion.
 */
package app.status;

import app.analytics.PlaybackObserver;
import app.events.EventDispatcher;
import app.loading.LoadData;
import app.media.ListenerList;
import app.media.LoadInfo;
import app.playback.PlaybackEvent;
import app.scheduler.Scheduler.ScheduledTaskOwner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.Fragment;

import app.util.NullChecks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CompatHelper implements EventDispatcher.Action, ScheduledTaskOwner {
    // Selects which callback apply() forwards to.
    public final int mode;

    public CompatHelper() {
        mode = 1;
    }

    /**
     * Returns (v1 - v2) · t + scale; for example, v1 = 10, v2 = 4, t = 0.5 and scale = 1 give 4.
     */
    public static float lerp(float v1, float v2, float t, float scale) {
        return (v1 - v2) * t + scale;
    }

    public static int sumEncodedSize(int tag, int headerSize, int payloadLength, int outerPayloadLength) {
        // Adds the three lengths to CodedOutputStream.U(tag).
        return headerSize + payloadLength + CodedOutputStream.U(tag) + outerPayloadLength;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // Uses the fragment's toString() between prefix and suffix; a null fragment appears as
        // "null".
        return prefix + fragment + suffix;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copies first, so later changes to map do not show in the returned view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void logWarning(int capacity, int code, String message, String tag) {
        // code follows message with no separator, so "failed: " and 3 give "failed: 3"; capacity
        // only sizes the builder.
        Log.w(tag, new StringBuilder(capacity).append(message).append(code).toString());
    }

    public static void checkNotNull(String message, int arg) {
        // Throws when arg is 0, not on a null reference, after passing the exception to
        // NullChecks.sanitizeStackTrace.
        if (arg == 0) {
            NullPointerException npe = new NullPointerException(NullChecks.createMessage(message));
            NullChecks.sanitizeStackTrace(npe, NullChecks.class.getName());
            throw npe;
        }
    }

    public static void logDebug(String message, String arg, int code) {
        Log.d(arg, message + code);
    }

    @Override // EventDispatcher.Action
    public void apply(ListenerList.Listener s) {
        int mode = this.mode;
        PlaybackObserver observer = (PlaybackObserver) s;
        // Modes 4 to 7 come from the constructors below; mode 8 and the no-argument mode 1 both
        // reach onPlaybackEvent.
        switch (mode) {
            case 4:
                observer.onDroppedFrames();
                break;
            case 5:
                observer.onPlayStateChanged();
                break;
            case 6:
                observer.onLoadStarted();
                observer.onLoadEvent();
                observer.onLoadData();
                break;
            case 7:
                observer.onFrameOffset();
                break;
            default:
                observer.onPlaybackEvent();
                break;
        }
    }

    @Override // Scheduler.ScheduledTaskOwner
    public String getMinSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists from API 24, so older devices or a null info give
        // the empty string.
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    // The arguments of the following constructors are not kept; only the mode is.
    public CompatHelper(PlaybackObserver.Snapshot snapshot, int count, long elapsedMs) {
        mode = 4;
    }

    public CompatHelper(PlaybackObserver.Snapshot snapshot, long offset, int count) {
        mode = 7;
    }

    public CompatHelper(PlaybackObserver.Snapshot snapshot, LoadInfo loadInfo, LoadData loadData) {
        mode = 6;
    }

    public CompatHelper(PlaybackObserver.Snapshot snapshot, PlaybackEvent event) {
        mode = 8;
    }

    public CompatHelper(PlaybackObserver.Snapshot snapshot, boolean flag, int reason) {
        mode = 5;
    }
}
