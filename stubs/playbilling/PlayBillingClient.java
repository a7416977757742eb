// Stand-in for Google Play Billing (not served): BillingClientImpl under its readable names; the
// client itself is j1.b_2. It owns no purchases unless a test adds one.
package playbilling;

import android.os.Handler;

import billing.BillingConnector;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public abstract class PlayBillingClient implements BillingConnector {
    /** The purchases the user owns; empty unless a test adds one. */
    public final List<Purchase> purchases = new ArrayList<>();

    public abstract boolean isConnected();

    /** Usage logging of a failed call. */
    public abstract void logResult(int reason, int operation, a_2 result);

    /** The result for a query that could not be started. */
    public abstract a_2 getConnectionResult();

    public abstract Handler getCallbackHandler();

    public abstract ExecutorService getExecutor();

    /**
     * Runs the query on the executor; if it is not done after the timeout, it is cancelled and
     * onTimeout runs on the handler. Returns null when the query could not be started.
     */
    public static Future runAsync(Callable query, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(query);
        } catch (Exception e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
