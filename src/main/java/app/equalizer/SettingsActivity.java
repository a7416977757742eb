package app.equalizer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import base.AppBar;
import base.BaseActivity;

public abstract class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_equalizer);
        AppBar actionBar = getAppBar();
        if (actionBar != null) {
            actionBar.setShowHome(true);
            actionBar.setTitleRes(R.string.title_activity_equalizer);
        }

        EqualizerFragment fragment = new EqualizerFragment();

        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord ft = new BackStackRecord(fm);
        // Puts the equalizer fragment into the fragment_settings container.
        ft.e(R.id.fragment_settings, fragment, null);
        // A new fragment is added on every onCreate, including after recreation.
        ft.g(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like back, closing this screen the same way the system back gesture
        // does.
        if (item.getItemId() == android.R.id.home) {
            this.getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
