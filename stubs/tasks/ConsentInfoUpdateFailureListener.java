// Stand-in for the UMP consent SDK (not served): OnConsentInfoUpdateFailureListener.
package tasks;

import app.status.Status2;

public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(Status2 error);
}
