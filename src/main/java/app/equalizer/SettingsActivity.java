/*
 * Abstract host activity for the equalizer screen. It inflates activity_equalizer, shows an up
 * arrow and a title when an action bar exists, and places a new EqualizerFragment in the
 * fragment_settings container.
 */
package app.equalizer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import idu.com.radio.radyoturk.R;

public abstract class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_equalizer);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_equalizer);
        }

        // This runs on every onCreate, recreation included, so a fresh fragment replaces whatever
        // the container held.
        EqualizerFragment fragment = new EqualizerFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_settings, fragment, null);
        ft.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back button by going through the back-pressed dispatcher.
        if (item.getItemId() == android.R.id.home) {
            this.getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
