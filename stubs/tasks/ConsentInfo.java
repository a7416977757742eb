// Stand-in for the UMP consent SDK (not served): ConsentInformation. Its consent-info update
// always answers that consent is not required (status 1).
package tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import app.status.ConfigHolder;

public final class ConsentInfo {
    /** Consent status NOT_REQUIRED, what the stand-in's consent service answers. */
    static final int STATUS_NOT_REQUIRED = 1;

    public final Store store;
    public final FormStore formStore = new FormStore();
    /** The parameters of the last consent-info request. */
    public ConfigHolder parameters;
    public final ConsentRequester requester = new ConsentRequester(this);
    private boolean retryRequestInProgress;

    ConsentInfo(Context context) {
        this.store = new Store(context.getSharedPreferences("__GOOGLE_FUNDING_CHOICE_SDK_INTERNAL__", Context.MODE_PRIVATE));
    }

    /** Whether a consent-info update has answered. */
    public boolean isConsentInfoUpdateCalled() {
        return store.preferences.getBoolean("consent_info_updated", false);
    }

    /** The consent status: 0 unknown, 1 not required, 2 required, 3 obtained. */
    public int getStatus() {
        return isConsentInfoUpdateCalled() ? store.preferences.getInt("consent_status", 0) : 0;
    }

    public synchronized boolean isRetryRequestInProgress() {
        return retryRequestInProgress;
    }

    public synchronized void setRetryRequestInProgress(boolean inProgress) {
        this.retryRequestInProgress = inProgress;
    }

    /** Stores the answer of the consent service. */
    void storeStatus(int status) {
        store.preferences.edit().putInt("consent_status", status).putBoolean("consent_info_updated", true).apply();
    }

    /** The SDK's storage. */
    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /** The consent form loaded for this app, if any; the stand-in loads none. */
    public static final class FormStore {
        public final AtomicReference loadedForm = new AtomicReference();
    }
}
