/*
 * Hosts the genre preference screen with a localized context and a full-screen dialog theme. The
 * locale is applied twice: once by wrapping the base context, and again as an override
 * configuration built from that wrapped context. onCreate sets the theme before the layout is
 * inflated and turns the toolbar's home button into a back action.
 */
package idu.com.radio.radyoturk.preferences.genre.filter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import idu.com.radio.radyoturk.R;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

public class GenrePreferencesActivity extends AppCompatActivity {

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The configuration returned by LocaleHelper replaces the incoming override, so every
        // override passes through the locale rule.
        Configuration config = LocaleHelper.applyLocale(this, overrideConfiguration);
        super.applyOverrideConfiguration(config);
    }

    @Override
    public final void attachBaseContext(Context base) {
        Context wrappedContext = LocaleHelper.wrapContext(base);
        super.attachBaseContext(wrappedContext);
        // Because applyOverrideConfiguration is overridden above, this call also goes through
        // LocaleHelper.applyLocale, using the wrapped context's configuration as input.
        applyOverrideConfiguration(wrappedContext.getResources().getConfiguration());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the window and
        // views are inflated with it.
        SettingsStore.applyTheme(this, R.style.Theme_Radio_FullScreenDialog);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0F);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_genresActivity);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Home is routed through onBackPressed, so any back callback registered by the hosted
        // fragment also handles the Up button.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
