/*
 * Shows a themed confirmation dialog that can't be dismissed without a choice, handing the bridge
 * to both button listeners: cancel goes to a ConfirmDialogListener created with 2, continue to a
 * ThemeOrProClickListener created with 1.
 */
package app.ads3;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.click.ConfirmDialogListener;
import app.click.ServiceBridge;
import app.settings.ThemeOrProClickListener;
import app.util2.SettingsStore;

import idu.com.radio.radyoturk.R;

public final class ConfirmDialog {

    public static void showConfirmDialog(Activity activity, ServiceBridge bridge) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, SettingsStore.getThemeResId(activity.getApplicationContext()));
        builder.setTitle(R.string.confirm);
        builder.setMessage(R.string.message_confirm);
        // Back press and outside taps are ignored, so one of the two buttons always decides what
        // happens next.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.action_cancel, new ConfirmDialogListener(2, bridge));
        builder.setPositiveButton(R.string.btn_continue, new ThemeOrProClickListener(activity, bridge, 1));
        builder.create().show();
    }

}
