/*
 * Preferences screen that shows a web page of battery instructions, with the same theme and locale
 * setup as the equalizer settings screen; getWebUrl builds the page address from a stored or
 * default base URL, the device manufacturer and the current language.
 */
package idu.com.radio.radyoturk.battery;

import viewmodel.AlarmViewModel;

import app.async.PlatformAdapter;
import app.battery.BaseWebActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.Locale;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

public class BatteryPreferencesActivity extends BaseWebActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SettingsStore.applyTheme(this, 2132017528);
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        var wrapped = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(wrapped);
        this.applyOverrideConfiguration(wrapped.getResources().getConfiguration());
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(LocaleHelper.applyLocale(this, overrideConfiguration));
    }

    @Override
    public final String getWebUrl() {
        String manufacturer = null;
        // Uppercasing with Locale.ENGLISH keeps the value the same on every device locale (under a
        // Turkish locale "xiaomi" would otherwise become "XİAOMİ"); on any exception the raw
        // manufacturer string is used.
        try {
            manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ENGLISH);
        } catch (Exception e) {
            manufacturer = Build.MANUFACTURER;
        }

        var preferences = PreferencesManager.getInstance(getApplicationContext());
        // A stored BatteryInstructionsUrl preference wins over the built-in default.
        var url = preferences.preferences.getString("BatteryInstructionsUrl",
                "https://stations.example/WebServices/website/battery/instructions.php");
        // The base URL, the manufacturer and the locale's language code are passed on in that
        // order, with the ?manufacturer= and &language= markers between them.
        return AlarmViewModel.appendParameter(PlatformAdapter.concatThree(url, "?manufacturer=", manufacturer), "&language=")
                .append(LocaleHelper.getLocale(this).getLanguage()).toString();
    }
}
