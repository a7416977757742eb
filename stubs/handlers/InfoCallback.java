// Stand-in for the UMP consent SDK (not served): the failure listener of a retried consent-info
// update. The int is the kind of the SDK's merged class; here it is always that.
package handlers;

import app.status.Status2;

import tasks.ConsentInfo;
import tasks.ConsentInfoUpdateFailureListener;

public final class InfoCallback implements ConsentInfoUpdateFailureListener {
    public final ConsentInfo consentInfo;

    public InfoCallback(int kind, ConsentInfo consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void onConsentInfoUpdateFailure(Status2 error) {
        consentInfo.setRetryRequestInProgress(false);
    }
}
