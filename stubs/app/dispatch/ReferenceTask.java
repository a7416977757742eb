// Stand-in for the UMP consent SDK's form-load success listener (not served): holds the reference
// the loaded consent form goes into.
package app.dispatch;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceTask {
    public final AtomicReference pendingForm;

    public ReferenceTask(AtomicReference pendingForm) {
        this.pendingForm = pendingForm;
    }

    public void onConsentFormLoadSuccess(Object form) {
        pendingForm.set(form);
    }
}
