// Stand-in for the UMP consent SDK (not served): ConsentInformation as the ad manager reads it;
// the same consent state as tasks.ConsentInfo.
package ads.tasks;

import tasks.ConsentInfo;

public final class ConsentState {
    public final ConsentInfo.Store store;
    private final ConsentInfo info;

    ConsentState(ConsentInfo info) {
        this.info = info;
        this.store = info.store;
    }

    /** Whether a consent-info update has answered. */
    public boolean isAvailable() {
        return info.isConsentInfoUpdateCalled();
    }
}
