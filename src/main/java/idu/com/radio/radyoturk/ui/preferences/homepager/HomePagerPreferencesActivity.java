/*
 * Hosts the home pager preferences screen, applying the app's locale and theme before its content
 * is shown and giving the action bar an up button that acts as back.
 */
package idu.com.radio.radyoturk.ui.preferences.homepager;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

import androidx.appcompat.app.AppCompatActivity;

public class HomePagerPreferencesActivity extends AppCompatActivity {

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(LocaleHelper.applyLocale(this, overrideConfiguration));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context's configuration is also applied as an override, so it passes through
        // applyOverrideConfiguration and its locale adjustment.
        Context context = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(context);
        applyOverrideConfiguration(context.getResources().getConfiguration());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so views created afterwards use it.
        SettingsStore.applyTheme(this, 2132017528);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0f);
        }
        super.onCreate(savedInstanceState);
        setContentView(2131558437);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(2131952209);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button behaves exactly like back and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
