/*
 * Abstract AppCompatActivity for the personalized-ads and usage-tracking choices, whose subclasses
 * supply the DataUsageManager. onCreate wires the back and toggle buttons, attaches the switch
 * listeners and then sets the switches from stored values. A stored consent status of 3 hides the
 * personalized-ads and tracking controls and draws the consent icon. Any other status hides the
 * back button and the consent views instead. updateConsentIcon draws a thumbs-up or thumbs-down
 * from the manager's consentGranted, and ConsentCallbackAdapter also calls it after a successful
 * update.
 */
package idu.com.ad.admanager.data_usage;

import app.consent.PersonalizedAdsToggleListener;
import app.consent.ToggleCheckedListener;

import androidx.core.content.res.ResourcesCompat;

import icons.IconUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import idu.com.radio.radyoturk.R;

import tasks.ConsentRegistry;

import ui.ClickHandler;

public abstract class DataUsageSettingsFragment extends AppCompatActivity {

    public static final int DEFAULT_STATUS = 0;
    /** The name the data usage listeners read DEFAULT_STATUS under. */
    public static final int DEFAULT_FLAG = DEFAULT_STATUS;
    public SwitchCompat adsSwitch;
    public SwitchCompat trackingSwitch;

    public abstract DataUsageManager getDataUsageManager();

    public final ClickHandler backListener = new ClickHandler(1, this);

    public final View.OnClickListener adsToggleListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Inverts the current consent and writes it to both the preference and the manager's
            // cached field, so getPersonalizedAdsConsent returns the new value without rereading
            // preferences.
            boolean consent = !getDataUsageManager().getPersonalizedAdsConsent();
            DataUsageManager manager = getDataUsageManager();
            manager.getPreferences().edit().putBoolean("DATA_USAGE_PERSONALIZED_ADS_CONSENT_GIVEN", consent).apply();
            manager.personalizedAdsConsent = consent;
            // setChecked notifies adsCheckedListener when the switch state changes.
            adsSwitch.setChecked(consent);
        }
    };

    public final View.OnClickListener trackingToggleListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Tracking consent has no cached field, so each click reads and writes the preference,
            // which defaults to true.
            boolean consent = !getDataUsageManager().getPreferences().getBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", true);
            getDataUsageManager().getPreferences().edit().putBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", consent).apply();
            trackingSwitch.setChecked(consent);
        }
    };

    public final PersonalizedAdsToggleListener
            adsCheckedListener
            =
            new PersonalizedAdsToggleListener(
                    this);
    public final ToggleCheckedListener
            trackingCheckedListener
            =
            new ToggleCheckedListener(
                    0, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_data_usage);

        if (getSupportBar() != null) {
            getSupportBar().setDisplayHomeAsUpEnabled(true);
            getSupportBar().setHomeButtonEnabled(true);
        }

        ImageButton backButton = findViewById(R.id.adsSettingsBack);
        ImageButton adsToggle = findViewById(R.id.adsSettingsPersonalizedAdsImageButton);
        ImageButton trackingToggle = findViewById(R.id.adsSettingsUserTrackingImageButton);

        adsSwitch = findViewById(R.id.adsSettingsPersonalizedAdsSwitch);
        trackingSwitch = findViewById(R.id.adsSettingsUserTrackingSwitch);

        backButton.setOnClickListener(backListener);
        adsToggle.setOnClickListener(adsToggleListener);
        trackingToggle.setOnClickListener(trackingToggleListener);

        // Listeners are attached before the first setChecked calls below, so those calls also
        // reach them whenever the stored value differs from the switch's current state.
        adsSwitch.setOnCheckedChangeListener(adsCheckedListener);
        trackingSwitch.setOnCheckedChangeListener(trackingCheckedListener);

        adsSwitch.setChecked(getDataUsageManager().getPersonalizedAdsConsent());
        trackingSwitch.setChecked(getDataUsageManager().getPreferences().getBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", true));

        // Expects ConsentRegistry to return a non-null ConsentInfo here, and its status decides
        // which set of views stays visible.
        boolean showConsentStatus = ConsentRegistry.from(getDataUsageManager().context).getConsentInfo().getStatus() == 3;

        if (showConsentStatus) {
            findViewById(R.id.adsSettingsPersonalizedAdsImageButton).setVisibility(View.GONE);
            findViewById(R.id.adsSettingsPersonalizedAdsSummary).setVisibility(View.GONE);
            findViewById(R.id.adsSettingsUserTrackingView).setVisibility(View.GONE);
            findViewById(R.id.adsSettingsPersonalizedAdsSwitch).setVisibility(View.GONE);
            findViewById(R.id.adsSettingsPersonalizedAdsTitle).setVisibility(View.GONE);
            // Only this branch draws the consent icon, since the other branch hides its view.
            updateConsentIcon();
        }
        else {
            findViewById(R.id.adsSettingsBack).setVisibility(View.GONE);
            findViewById(R.id.adsSettingsConsentSummary).setVisibility(View.GONE);
            findViewById(R.id.adsSettingsPersonalizedAdsView).setVisibility(View.GONE);
            findViewById(R.id.consentStatusView).setVisibility(View.GONE);
            findViewById(R.id.adsSettingsConsentTitle).setVisibility(View.GONE);
        }


    }

    /** The screen's action bar, or null for a theme without one. */
    public final ActionBar getSupportBar() {
        return getSupportActionBar();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's home item finishes this activity, and other items get the default
            // handling.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final void updateConsentIcon() {

        DataUsageManager manager = getDataUsageManager();

        // refreshConsentStatus assigns consentGranted on each of its paths, so the unboxing below
        // has a value. Once set, the value is reused here rather than recomputed.
        if (manager.consentGranted == null) {
            manager.refreshConsentStatus();
        }

        Drawable consentIcon;

        if (manager.consentGranted) {
            // Consent granted shows a thumbs-up with the consentGrantedIconColor attribute and
            // green 500; otherwise a thumbs-down with consentDeniedIconColor and red 500.
            consentIcon = IconUtils.createIcon(this,
                    R.drawable.baseline_thumb_up_black_24dp,
                    R.attr.consentGrantedIconColor,
                    ResourcesCompat.getColor(getResources(), R.color.md_green_500, null));
        } else {
            consentIcon = IconUtils.createIcon(this,
                    R.drawable.baseline_thumb_down_black_24dp,
                    R.attr.consentDeniedIconColor,
                    ResourcesCompat.getColor(getResources(), R.color.md_red_500, null));
        }

        AppCompatImageView consentStatusView = findViewById(R.id.consentStatusView);
        consentStatusView.setImageDrawable(consentIcon);
    }

}
