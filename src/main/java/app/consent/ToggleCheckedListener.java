/*
 * Switch listener whose kind picks the target. Kind 0 stores the app-usage tracking choice for a
 * DataUsageSettingsFragment. Any other kind forwards an alarm toggle from an AlarmListAdapter view
 * holder.
 */
package app.consent;

import android.widget.CompoundButton;

import java.lang.ref.Reference;

import app.data.Alarm;

import idu.com.ad.admanager.data_usage.DataUsageSettingsFragment;
import idu.com.radio.radyoturk.alarm.AlarmListAdapter;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Object target;

    public ToggleCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        Object obj = this.target;
        switch(this.kind) {
            case 0:
                int defaultFlag = DataUsageSettingsFragment.DEFAULT_FLAG;
                DataUsageSettingsFragment fragment = (DataUsageSettingsFragment)obj;

                fragment.getDataUsageManager().getPreferences().edit().putBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", isChecked).apply();
                break;
            default:
                AlarmListAdapter.AlarmViewHolder holder = (AlarmListAdapter.AlarmViewHolder)  obj;
            AlarmListAdapter adapter = holder.adapter;
                Reference listenerRef = adapter.listenerRef;
            // The listener is held through a Reference that may be empty, and then the toggle is
            // ignored. It is forwarded only when the alarm exists and its enabled state differs
            // from isChecked, so setting the current state again raises no event.
            if (listenerRef != null && listenerRef.get() != null) {
                Alarm item = adapter.getItem(holder.position);
                if (item != null && item.enabled != isChecked)
                    ((AlarmListAdapter)adapter).listenerRef.get().onAlarmEnabledChanged(((AlarmListAdapter)adapter).getItemId(holder.position), isChecked);
                break;
            }

            break;
        }
    }
}
