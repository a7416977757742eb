/*
 * Contract for a playable media source. Listeners register for load and DRM events along with the
 * handler they should be called on. The source is prepared, enabled, disabled and released on
 * behalf of a TimelineListener, and periods are created for a SourceId and later released.
 */
package app.dispatch;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.os.Handler;

public interface MediaSource {

    public static final class SourceId extends MediaIdentity {
        /**
         * Builds a non-ad id: both ad indices are -1, j is the window sequence number and i is the
         * next ad group index.
         */
        public SourceId(int i, long j, Object obj) {
            super(obj, -1, -1, j, i);
        }

        /**
         * Always returns a new SourceId. When the uid already matches it copies this one;
         * otherwise it copies every field except the period uid, which becomes obj.
         */
        public final SourceId withPeriodUid(Object obj) {
            return new SourceId(this.periodUid.equals(obj) ? this : new MediaIdentity(obj, this.adGroupIndex, this.adIndexInAdGroup, this.windowSequenceNumber, this.nextAdGroupIndex));
        }

        public SourceId(Object obj, int i, int i2, long j, int i3) {
            super(obj, i, i2, j, i3);
        }

        public SourceId(MediaIdentity mediaIdentity) {
            super(mediaIdentity);
        }

        public SourceId(Object obj) {
            // Uid only; every other field is -1.
            super(obj, -1, -1, -1L, -1);
        }
    }

    public interface TimelineListener {
        void onSourceInfoRefreshed(Timeline sourceInfo);
    }

    void addDrmEventListener(Handler handler, DrmSessionEventListener drmListener);

    void addEventListener(Handler handler, MediaSourceEventListener mediaSourceEventListener);

    MediaPeriod createPeriod(SourceId sourceId, Allocator allocationTrackerInterface, long j);

    void disableSource(TimelineListener listener);

    void enableSource(TimelineListener listener);

    Timeline getTimeline();

    void maybeThrowSourceInfoRefreshError();

    void prepareSource(TimelineListener listener, TransferListener transferListenerInterface);

    void releasePeriod(MediaPeriod mediaPeriod);

    void releaseSource(TimelineListener listener);

    void removeDrmEventListener(DrmSessionEventListener drmListener);

    void removeEventListener(MediaSourceEventListener mediaSourceEventListener);
}
