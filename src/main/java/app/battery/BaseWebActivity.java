/*
 * Hosts the battery-optimization screen: it shows BatteryWarningFragment in content_frame under an
 * action bar with an up arrow and a fixed title. It also hands the fragment a reference to itself,
 * so the fragment's help button can read getWebUrl and swap in WebHelpFragment. Subclasses only
 * supply that URL.
 */
package app.battery;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import idu.com.radio.radyoturk.R;

public abstract class BaseWebActivity extends AppCompatActivity {
    public abstract String getWebUrl();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.ignore_battery_optimizations);
        }
        final BatteryWarningFragment mFragment = new BatteryWarningFragment();
        // The fragment keeps this reference as a plain field, so it must be set here before
        // commit; the help button reads it later.
        mFragment.host = this;
        FragmentManager mFm = getSupportFragmentManager();
        FragmentTransaction mFt = mFm.beginTransaction();
        // replace, not add, so a fragment the FragmentManager restores after recreation is swapped
        // out for this new one, which has host set.
        mFt.replace(R.id.content_frame, mFragment, null);
        mFt.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back dispatcher, so it first pops the help page off the back
            // stack and only leaves the activity when the stack is empty.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
