// Stand-in for the UMP consent SDK (not served): what a consent form's page is set up with. Consent
// is never required here, so no form page is shown and the bridge has no page to call.
package ads.tasks;

import android.content.Context;

public final class ConsentFormContext {
    public Context context;
    public StoredInfos storedInfos;
    public FormPage form;

    /** The page of a consent form. */
    public static final class FormPage {
        public final JsBridge bridge = new JsBridge();
    }

    /** Calls a function of the form page's script with JSON text. */
    public static final class JsBridge {
        public void invoke(String function, String json) {
        }
    }
}
