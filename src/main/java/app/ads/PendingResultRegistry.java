/*
 * Tracks pending API results and task sources in two synchronized weak-keyed maps, each key
 * flagged with a Boolean, and can fail them with one status. Because the keys are weak, entries
 * vanish once nothing else holds the key.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map pendingResults =
            Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingClientCalls =
            Collections.synchronizedMap(new WeakHashMap());


    /**
     * Fails an entry when throwException is true or its own flag is true. With throwException
     * false, a key mapped to true fails and a key mapped to false is left pending.
     */
    public final void cancelAll(boolean throwException, Status status) {
        HashMap pendingResults;
        HashMap pendingCallbacks;

        // Copies are taken under each lock so that failing runs without holding it. Removals made
        // meanwhile, such as by AdsServiceHelper.onComplete, can't disturb the loops.
        synchronized (this.pendingResults) {
            pendingResults = new HashMap(this.pendingResults);
        }
        synchronized (this.pendingClientCalls) {
            pendingCallbacks = new HashMap(this.pendingClientCalls);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            if (throwException || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingCallbacks.entrySet()) {
            if (throwException || ((Boolean) entry.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry.getKey()).setException(new ApiException(status));
            }
        }
    }
}
