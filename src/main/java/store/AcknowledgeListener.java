/*
 * Billing callback whose response method has an empty body, so an acknowledgement result changes
 * no state and raises nothing, whatever its code.
 */
package store;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.a_2;

/**
 * Result of acknowledging a purchase. Nothing is done with it: a purchase that stays
 * unacknowledged is acknowledged again on the next purchase refresh.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    /** kind: which of the merged listeners this was; only this one is left. */
    public AcknowledgeListener(int kind) {
    }

    @Override
    public final void onAcknowledgePurchaseResponse(a_2 result) {
    }
}
