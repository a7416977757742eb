/*
 * Shows the confirm dialog in place of a feature. The bridge argument must be a ServiceBridge, or
 * the cast throws ClassCastException.
 */
package app.notice;

import android.app.Activity;

import app.ads3.ConfirmDialog;
import app.click.ServiceBridge;

/**
 * Shown instead of a player feature while data use is not allowed: the same confirm dialog the
 * main screen's menu shows, whose Continue leads to the consent and pro offer.
 */
public final class FeatureNotice {

    public static void show(Activity activity, Object bridge) {
        ConfirmDialog.showConfirmDialog(activity, (ServiceBridge) bridge);
    }
}
