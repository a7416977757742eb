/*
 * Switch listener that stores the personalized-ads choice in the DataUsageManager of the fragment
 * held in the activity field.
 */
package app.consent;

import android.widget.CompoundButton;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.ad.admanager.data_usage.DataUsageSettingsFragment;

public final class PersonalizedAdsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public PersonalizedAdsToggleListener(final DataUsageSettingsFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int defaultFlag = DataUsageSettingsFragment.DEFAULT_FLAG;

        DataUsageManager manager = activity.getDataUsageManager();

        // apply() writes to storage asynchronously, and the manager's field is set as well, so
        // both hold isChecked.
        manager.getPreferences().edit().putBoolean("DATA_USAGE_PERSONALIZED_ADS_CONSENT_GIVEN", isChecked).apply();
        manager.personalizedAdsConsent = isChecked;
    }

    public final DataUsageSettingsFragment activity;
}
