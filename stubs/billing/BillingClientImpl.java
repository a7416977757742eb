// Stand-in for Google Play Billing (not served): BillingClientImpl as its connection setup sees it.
// No billing service is bound here (service stays null), so setup reports the service as
// disconnected and nothing is ever bought.
package billing;

import android.content.Context;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.L3_2;
import com.google.android.gms.internal.play_billing.V1_2;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.k3_2;
import com.google.android.gms.internal.play_billing.m3_2;

import logging.BillingLogger;

public class BillingClientImpl {
    /** Guards state, service and listener. */
    public final Object lock = new Object();
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public d_2 service;
    public final Context context;
    /** The library version and session id sent to the service with each call. */
    public final String version;
    public final long sessionId;
    public SupportListener listener;
    public final BillingLogger logger = new BillingLogger();
    public boolean subscriptionsSupported;
    /** Highest in-app billing API level the service answered for; 0 until probed. */
    public int highestInAppLevel;
    public boolean supportsLevel6;
    public boolean supportsLevel9;
    public boolean supportsLevel14;
    public boolean supportsLevel15;
    public boolean supportsLevel16;
    public boolean supportsLevel17;
    public boolean supportsLevel19;
    public boolean supportsLevel20;
    public boolean supportsLevel21;

    public BillingClientImpl(Context context, String version, long sessionId) {
        this.context = context;
        this.version = version;
        this.sessionId = sessionId;
    }

    public void setState(int state) {
        synchronized (lock) {
            this.state = state;
        }
    }

    /** Logs a failed call of the given operation, with the step (reason) that failed. */
    public void logFailure(int reason, int operation, a_2 result) {
        // The operation argument is never recorded here; Play Billing's own failure log entries
        // carry the operation type as well as the reason.
        logFailureDetail(reason, operation, result, null);
    }

    public void logFailureDetail(int reason, int operation, a_2 result, String errorDetail) {
        k3_2 details = m3_2.u();
        details.o(result.a);
        m3_2.r((m3_2) details.y, result.b);
        details.p(reason);
        if (errorDetail != null) {
            m3_2.q((m3_2) details.y, errorDetail);
        }
        log(details);
    }

    /** Logs a successful call of the given operation. */
    public void logSuccess(int operation) {
        // The operation argument is dropped here too, so a success entry holds only the zero
        // response code.
        k3_2 details = m3_2.u();
        details.o(0);
        log(details);
    }

    private void log(k3_2 details) {
        V1_2 entry = L3_2.r();
        L3_2.q((L3_2) entry.y, (m3_2) details.j());
        logger.log((L3_2) entry.j());
    }
}
