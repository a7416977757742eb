/*
 * Passes the context and activity host straight through to the shared BillingManager, adding
 * nothing of its own.
 */
package app.ads3;

import app.billing.BillingManager;
import app.click.ActivityHost;

import android.content.Context;

public final class AdBillingManager extends BillingManager {

    public AdBillingManager(Context context, ActivityHost activityHost) {
        super(context, activityHost);
    }

}
