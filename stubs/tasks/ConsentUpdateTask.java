// Stand-in for the UMP consent SDK (not served): the consent-info update request. The
// stand-in's consent service answers that consent is not required; it never fails.
package tasks;

import android.app.Activity;

import app.status.ConfigHolder;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentRequester requester;
    public final Activity activity;
    public final ConfigHolder parameters;
    public final G4.d_2 onSuccess;
    public final ConsentInfoUpdateFailureListener onFailure;

    public ConsentUpdateTask(ConsentRequester requester, Activity activity, ConfigHolder parameters, G4.d_2 onSuccess, ConsentInfoUpdateFailureListener onFailure) {
        this.requester = requester;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        requester.consentInfo.parameters = parameters;
        requester.consentInfo.storeStatus(ConsentInfo.STATUS_NOT_REQUIRED);
        MainThread.handler.post(onSuccess::a);
    }
}
