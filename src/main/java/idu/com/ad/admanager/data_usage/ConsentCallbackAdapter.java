/*
 * Passes a consent update result to a DataUsageSettingsFragment: success redraws its consent icon,
 * and onError does nothing.
 */
package idu.com.ad.admanager.data_usage;

public final class ConsentCallbackAdapter implements DataUsageManager.ConsentCallback {
    public final DataUsageSettingsFragment fragment;

    public ConsentCallbackAdapter(DataUsageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.updateConsentIcon();
    }

    @Override
    public final void onError(final DataUsageManager.ConsentException exception) {
    }
}
