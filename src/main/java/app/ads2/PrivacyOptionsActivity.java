/*
 * Shows a privacy options screen. onCreate inflates the layout, enables the up button, fills three
 * text views from HTML string resources and wires three buttons to click listeners that receive
 * this activity. Selecting the home item finishes the screen. Subclasses supply the
 * DataUsageManager and onConsentUpdated. confirmChoices records personalized-ads consent both in
 * preferences and on the manager.
 */
package app.ads2;

import app.actions.ActionClickListener;

import app.click.ShareClickListener;
import app.click.SaveClickListener;

import app.billing.ViewUtils;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.R;

public abstract class PrivacyOptionsActivity extends AppCompatActivity {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_options);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        TextView familiTextView = findViewById(R.id.textfamilyview);
        TextView restrictedTextView = findViewById(R.id.textrestrictedview);
        TextView showHideTextView = findViewById(R.id.TextViewShowHide);

        // From API 24 text goes through ViewUtils.fromHtmlText; older releases use the
        // single-argument Html.fromHtml, the only form available before that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            familiTextView.setText(ViewUtils.fromHtmlText(getString(R.string.text228)));
            restrictedTextView.setText(ViewUtils.fromHtmlText(getString(R.string.text229)));
            showHideTextView.setText(ViewUtils.fromHtmlText(getString(R.string.text226)));
        } else {
            familiTextView.setText(Html.fromHtml(getString(R.string.text228)));
            restrictedTextView.setText(Html.fromHtml(getString(R.string.text229)));
            showHideTextView.setText(Html.fromHtml(getString(R.string.text226)));
        }

        ((MaterialButton) findViewById(R.id.btn_ads_restriction)).setOnClickListener(new ShareClickListener(1, this));
        ((MaterialButton) findViewById(R.id.btn_familiar_content)).setOnClickListener(new SaveClickListener(1, this));
        ((MaterialButton) findViewById(R.id.btn_data_consent)).setOnClickListener(new ActionClickListener(2, this));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this activity, and returning true consumes the event so the
        // superclass doesn't handle it too.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies the manager that confirmChoices writes to.
     */
    public abstract DataUsageManager getDataUsageManager();

    /**
     * "Ads for me": keeps ads that fit the user's interests, stored and cached the way the data
     * usage settings toggle stores the choice.
     */
    public void confirmChoices() {
        DataUsageManager manager = getDataUsageManager();
        // apply writes in the background, so the field is set directly to keep the in-memory copy
        // in step with what was stored.
        manager.getPreferences().edit().putBoolean("DATA_USAGE_PERSONALIZED_ADS_CONSENT_GIVEN", true).apply();
        manager.personalizedAdsConsent = true;
    }

    public abstract void onConsentUpdated();
}
