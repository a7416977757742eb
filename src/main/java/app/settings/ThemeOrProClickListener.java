/*
 * Two dialog click handlers, chosen by mode. Mode 0 saves the theme pending in a
 * PreferencesActivity into the preferences and a static cache, then recreates the activity held
 * weakly in data so the new theme is applied, and sets actionNeeded. Any other mode opens the
 * pro-or-ads consent screen, finishes the alarm activity carried by the optional ServiceBridge,
 * and closes the dialog.
 */
package app.settings;

import androidx.appcompat.app.AppCompatActivity;
import app.click.ServiceBridge;
import app.util2.SettingsStore;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import idu.com.radio.radyoturk.AdHelper.ProOrAdConsentActivity;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.alarm.AlarmActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.lang.ref.WeakReference;

public final class ThemeOrProClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final Object data;

    public ThemeOrProClickListener(Activity activity, Object data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface i, int which) {
        switch (mode) {
            case 0: {

                PreferencesActivity p = (PreferencesActivity) activity;
                WeakReference r = (WeakReference) data;
                // Both weak references must still resolve; otherwise the click does nothing and
                // the dialog stays open.
                if (r.get() != null) {
                    if (p.pendingIntegerRefC.get() != null) {
                        Context context = (Context) r.get();
                        Integer theme = p.pendingIntegerRefC.get();
                        int themeValue = theme;
                        // The manager is fetched through the weakly held context's application
                        // context rather than from the PreferencesActivity's own field.
                        PreferencesManager manager = PreferencesManager.getInstance(context.getApplicationContext());
                        manager.appTheme = theme;
                        manager.putInt("AppTheme", themeValue);
                        // The value is also copied into the static SettingsStore.cachedThemeMode,
                        // so readers of that cache see the new theme without going through the
                        // manager.
                        SettingsStore.cachedThemeMode = themeValue;
                        i.dismiss();
                        ((AppCompatActivity) r.get()).recreate();
                        p.actionNeeded = new WeakReference<>(true);
                    }
                }

                return;
            }

            default: {

                activity.startActivity(new Intent(activity, ProOrAdConsentActivity.class));
                ServiceBridge bridge = (ServiceBridge) data;
                // A null bridge skips the finish; bridge.target is cast to AlarmActivity.
                if (bridge != null) ((AlarmActivity) bridge.target).finish();
                i.dismiss();
                return;
            }
        }
    }
}
