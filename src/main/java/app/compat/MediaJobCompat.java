/*
 * Static wrappers that forward to JobInfo.Builder and MediaBrowser APIs.
 */
package app.compat;

import android.app.job.JobInfo;
import android.media.browse.MediaBrowser;
import android.os.Bundle;

public final class MediaJobCompat {
    public static void setContentUpdateDelay(
            JobInfo.Builder builder, long delayMillis) {
        builder.setTriggerContentUpdateDelay(delayMillis);
    }

    public static void subscribeMediaList(
            android.media.browse.MediaBrowser browser, Bundle options,
            MediaBrowser.SubscriptionCallback callback) {
        // Subscribes under the fixed media ID "MediaListData", so every caller uses the same
        // subscription key.
        browser.subscribe("MediaListData", options, callback);
    }
}
