/*
 * Keeps an activity and an intent, and starts that intent from the activity on every banner click.
 * The clicked banner itself is not used.
 */
package app.action;

import android.app.Activity;
import android.content.Intent;

import app.banner.BannerListener;
import app.banner.BannerView;

/**
 * Banner action that starts the given intent from the activity, e.g. the battery settings.
 */
public final class IntentButtonListener implements BannerListener {
    public final Activity activity;
    public final Intent intent;

    public IntentButtonListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(BannerView banner) {
        // Throws ActivityNotFoundException when no activity can handle the intent.
        activity.startActivity(intent);
    }
}
