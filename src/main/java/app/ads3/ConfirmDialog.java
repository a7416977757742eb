package app.ads3;

import android.app.Activity;

import androidx.appcompat.app.d_2;

import app.click.ConfirmDialogListener;
import app.click.ServiceBridge;
import app.settings.ThemeOrProClickListener;
import app.util2.SettingsStore;

import idu.com.radio.radyoturk.R;

public final class ConfirmDialog {

    public static void showConfirmDialog(Activity activity, ServiceBridge bridge) {
        // The dialog uses the theme from SettingsStore. Cancel goes to ConfirmDialogListener and
        // Continue to ThemeOrProClickListener, both with the same bridge.
        d_2.a_2 builder = new d_2.a_2(activity, SettingsStore.getThemeResId(activity.getApplicationContext()));
        builder.d(R.string.confirm);
        builder.a.f = builder.a.a.getText(R.string.message_confirm);
        builder.a.m = false;
        builder.setNegativeButton(R.string.action_cancel, new ConfirmDialogListener(2, bridge));
        builder.setPositiveButton(R.string.btn_continue, new ThemeOrProClickListener(activity, bridge, 1));
        builder.create().show();
    }

}
