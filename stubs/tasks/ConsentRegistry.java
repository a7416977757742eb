// Stand-in for Google's User Messaging Platform consent SDK (UMP, not served): the SDK's
// per-app component registry (UserMessagingPlatform.getConsentInformation and friends).
package tasks;

import android.content.Context;

public final class ConsentRegistry {
    private static ConsentRegistry instance;

    private final ConsentInfo consentInfo;
    private final FormCache formHolder = new FormCache();

    private ConsentRegistry(Context context) {
        this.consentInfo = new ConsentInfo(context);
    }

    public static synchronized ConsentRegistry from(Context context) {
        if (instance == null) {
            instance = new ConsentRegistry(context.getApplicationContext());
        }
        return instance;
    }

    public ConsentInfo getConsentInfo() {
        return consentInfo;
    }

    /** The cache of the privacy options form; the stand-in never has a form. */
    public FormCache getFormHolder() {
        return formHolder;
    }
}
