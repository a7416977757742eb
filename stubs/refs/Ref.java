// Stand-in for the UMP consent SDK (not served): the success listener of a retried consent-info
// update.
package refs;

import tasks.ConsentInfo;

public final class Ref implements G4.d_2 {
    public final ConsentInfo consentInfo;

    public Ref(ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void a() {
        consentInfo.setRetryRequestInProgress(false);
    }
}
