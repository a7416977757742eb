/*
 * Runs one of two background jobs chosen by kind: kind 0 wraps the source of a RequestParams
 * payload in an S5_2, and kind 1 performs the billing-support handshake for a ConnectionCallback's
 * client. The handshake reads the client's service under the client lock and probes subscription
 * and in-app API levels from 23 down to 3. It records the results as flags on the client, moves
 * the client's state to 2 on success or 0 on failure, logs the outcome and hands a result to
 * callback.deliverResult. State 3 is checked under the lock both before probing and before marking
 * the client ready; if it is seen, the job returns with no result delivered. call() returns null
 * on every kind-1 path, so callers get the outcome only through the callback.
 */
package app.async;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import billing.ExceptionDetails;
import billing.SupportListener;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.measurement.S5_2;
import com.google.android.gms.internal.play_billing.J0_2;
import com.google.android.gms.internal.play_billing.L3_2;
import com.google.android.gms.internal.play_billing.V1_2;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.k3_2;
import com.google.android.gms.internal.play_billing.m3_2;

import java.util.concurrent.Callable;

public final class BillingSupportTask implements Callable {
    /**
     * Fixed by the constructor and selects the branch in call(); payload holds the input for that
     * branch.
     */
    public final int kind;
    public Object payload;

    /**
     * Kind 0 leaves payload unset, so payload must be given a RequestParams before call() runs.
     */
    public BillingSupportTask() {
        this.kind = 0;
    }

    public BillingSupportTask(billing.ConnectionCallback callback) {
        this.kind = 1;
        this.payload = callback;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RequestParams params = (RequestParams) this.payload;
                return new S5_2(params.source);
            // Any kind other than 0 runs the connection handshake, so the payload must be a
            // ConnectionCallback.
            default:
                billing.ConnectionCallback callback = (billing.ConnectionCallback) this.payload;
                int previousState;
                // previousState is captured under the lock so later logging can tell whether the
                // job started from state 1; a client already in state 3 is left alone.
                synchronized (callback.client.lock) {
                    if (callback.client.state == 3) {
                        return null;
                    }

                    previousState = callback.client.state;
                }

                // These defaults describe a failure: responseCode 6 survives only when an
                // exception skips the assignment after probing, and reason is overwritten by the
                // probe or exception path.
                int reason = 0;
                boolean detailedLog = true;
                int responseCode = 6;
                String errorDetail = null;
                Bundle extras = null;
                if (!TextUtils.isEmpty((CharSequence) null)) {
                    Bundle accountExtras = new Bundle();
                    accountExtras.putString("accountName", (String) null);
                    J0_2.b(accountExtras, callback.client.version, callback.client.sessionId);
                    extras = accountExtras;
                }

                try {
                    Object lock = callback.client.lock;
                    d_2 service;
                    // The service reference is copied under the lock and then used outside it, so
                    // the remote probes run without holding the lock.
                    synchronized (lock) {
                        service = callback.client.service;
                    }

                    String packageName;
                    // With no bound service the client is reset to state 0, failure 119 is logged
                    // with result b_2.k, and the callback gets that result directly, skipping the
                    // common logging below.
                    if (service == null) {
                        callback.client.setState(0);
                        billing.BillingClientImpl client = callback.client;
                        a_2 disconnected = b_2.k;
                        client.logFailure(119, 6, disconnected);
                        callback.deliverResult(disconnected);
                        return null;
                    }

                    packageName = callback.client.context.getPackageName();
                    int subsLevel = 23;
                    int code = 3;

                    // Probe from the newest API level down to find the highest one supporting subscriptions.
                    while (true) {
                        // If no level from 23 down to 3 answers 0, subsLevel becomes 0, so the
                        // check below reports no subscription support.
                        if (subsLevel < 3) {
                            subsLevel = 0;
                            break;
                        }

                        // A non-null extras bundle switches the probe to S3, which takes the
                        // bundle; otherwise X4 is used.
                        if (extras == null) {
                            code = service.X4(packageName, "subs", subsLevel);
                        } else {
                            code = service.S3(subsLevel, packageName, "subs", extras);
                        }

                        if (code == 0) {
                            StringBuilder message = new StringBuilder("highestLevelSupportedForSubs: ");
                            message.append(subsLevel);
                            J0_2.f("BillingClient", message.toString());
                            break;
                        }

                        --subsLevel;
                    }

                    // Reason 1 or 9 records the subscription outcome; it is replaced if in-app
                    // level 3 is unsupported or an exception occurs.
                    callback.client.subscriptionsSupported = subsLevel >= 3;
                    if (subsLevel >= 3) {
                        reason = 1;
                    } else {
                        J0_2.f("BillingClient", "In-app billing API does not support subscription on this device.");
                        reason = 9;
                    }

                    // This loop always runs at least once, so code ends as the last in-app probe
                    // result: 0 if some level answered, otherwise the level-3 answer.
                    for (int inAppLevel = 23; inAppLevel >= 3; --inAppLevel) {
                        if (extras == null) {
                            code = service.X4(packageName, "inapp", inAppLevel);
                        } else {
                            code = service.S3(inAppLevel, packageName, "inapp", extras);
                        }

                        if (code == 0) {
                            // highestInAppLevel is assigned only on a successful probe; if none
                            // succeeds it keeps whatever value the client already held.
                            callback.client.highestInAppLevel = inAppLevel;
                            StringBuilder message = new StringBuilder("mHighestLevelSupportedForInApp: ");
                            message.append(inAppLevel);
                            J0_2.f("BillingClient", message.toString());
                            break;
                        }
                    }

                    // Each flag is true when the highest in-app level reaches its threshold; for
                    // example a level of 17 sets supportsLevel17, 16, 15, 14, 9 and 6 and clears
                    // 19, 20 and 21.
                    callback.client.supportsLevel21 = callback.client.highestInAppLevel >= 21;
                    callback.client.supportsLevel20 = callback.client.highestInAppLevel >= 20;
                    callback.client.supportsLevel19 = callback.client.highestInAppLevel >= 19;
                    callback.client.supportsLevel17 = callback.client.highestInAppLevel >= 17;
                    callback.client.supportsLevel16 = callback.client.highestInAppLevel >= 16;
                    callback.client.supportsLevel15 = callback.client.highestInAppLevel >= 15;
                    callback.client.supportsLevel14 = callback.client.highestInAppLevel >= 14;
                    callback.client.supportsLevel9 = callback.client.highestInAppLevel >= 9;
                    callback.client.supportsLevel6 = callback.client.highestInAppLevel >= 6;
                    // Reason 36 overrides the subscription reason when not even level 3 answered.
                    if (callback.client.highestInAppLevel < 3) {
                        J0_2.g("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        reason = 36;
                    }

                    // Success depends only on the final in-app probe code; subscription support
                    // alone does not decide the state.
                    if (code == 0) {
                        Object stateLock = callback.client.lock;
                        SupportListener listener;
                        synchronized (stateLock) {
                            // The state is checked again because it can change while the probes
                            // run outside the lock; if it is 3, nothing is delivered or logged.
                            if (callback.client.state == 3) {
                                return null;
                            }

                            // A job started from state 1 uses the client's shorter logging helpers
                            // instead of building a log entry here.
                            if (previousState == 1) {
                                detailedLog = false;
                            }

                            callback.client.setState(2);
                            if (callback.client.listener != null) {
                                listener = callback.client.listener;
                            } else {
                                listener = null;
                            }
                        }

                        // onReady is called after leaving the lock, with the level-21 flag as its
                        // argument.
                        if (listener != null) {
                            listener.onReady(callback.client.supportsLevel21);
                        }
                    } else {
                        if (previousState == 1) {
                            detailedLog = false;
                        }

                        callback.client.setState(0);
                    }

                    // A nonzero probe code becomes the response code, which routes to the failure
                    // result below.
                    responseCode = code;
                } catch (Exception e) {
                    if (previousState == 1) {
                        detailedLog = false;
                    }

                    J0_2.h("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    // DeadObjectException is tested before RemoteException because it is a
                    // subclass of it; reversing the order would report 100 for it.
                    if (e instanceof DeadObjectException) {
                        reason = 101;
                    } else if (e instanceof RemoteException) {
                        reason = 100;
                    } else if (e instanceof SecurityException) {
                        reason = 102;
                    } else {
                        reason = 42;
                    }

                    // Only the unclassified case 42 carries a description of the exception into
                    // the log.
                    if (reason == 42) {
                        errorDetail = ExceptionDetails.describe(e);
                    } else {
                        errorDetail = null;
                    }

                    callback.client.setState(0);
                }

                a_2 result;
                // Any nonzero response code, whether from the probe or the default 6 after an
                // exception, yields the fixed failure result b_2.a rather than the code itself.
                if (responseCode != 0) {
                    result = b_2.a;

                    // Logging errors are caught so the callback still receives the result.
                    try {
                        if (!detailedLog) {
                            callback.client.logFailureDetail(reason, 6, result, errorDetail);
                        } else {
                            // The detailed entry carries result.a, the debug text result.b, the
                            // reason and any error detail, wrapped in an L3_2 before going to the
                            // client logger.
                            k3_2 details = m3_2.u();
                            details.o(result.a);
                            String debugMessage = result.b;
                            details.n();
                            m3_2.r((m3_2) details.y, debugMessage);
                            details.p(reason);
                            if (errorDetail != null) {
                                details.n();
                                m3_2.q((m3_2) details.y, errorDetail);
                            }

                            logging.BillingLogger logger = callback.client.logger;
                            V1_2 logEntry = L3_2.r();
                            m3_2 builtDetails = (m3_2) details.j();
                            logEntry.n();
                            L3_2.q((L3_2) logEntry.y, builtDetails);
                            logger.log((L3_2) logEntry.j());
                        }
                    } catch (Throwable t) {
                        J0_2.h("BillingClient", "Unable to log.", t);
                    }

                    callback.deliverResult(result);
                    return null;
                } else {
                    // On success the reason value is not used; the detailed entry records only
                    // code 0.
                    result = b_2.j;

                    try {
                        if (!detailedLog) {
                            callback.client.logSuccess(6);
                        } else {
                            logging.BillingLogger logger = callback.client.logger;
                            V1_2 logEntry = L3_2.r();
                            k3_2 details = m3_2.u();
                            details.o(0);
                            logEntry.n();
                            L3_2.q((L3_2) logEntry.y, (m3_2) details.j());
                            logger.log((L3_2) logEntry.j());
                        }
                    } catch (Throwable t) {
                        J0_2.h("BillingClient", "Unable to log.", t);
                    }

                    callback.deliverResult(result);
                    return null;
                }
        }
    }
}
