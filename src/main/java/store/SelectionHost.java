/*
 * Holds one BillingBaseActivity reference, fixed at construction, for the controls that need that
 * screen.
 */
package store;

import app.billing.BillingBaseActivity;

/**
 * Hands the product list's row controls the screen whose selection they change.
 */
public final class SelectionHost {
    public final BillingBaseActivity target;

    public SelectionHost(BillingBaseActivity target) {
        this.target = target;
    }
}
