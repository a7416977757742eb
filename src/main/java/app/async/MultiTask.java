/*
 * Packs four untyped arguments and a selector s into one Runnable, and run casts the arguments
 * according to s. Variant 0 sends an event payload to the measurement service and always hands the
 * result bytes to a callback. Variant 1 forwards a pair and two objects to a handler reached
 * through the first argument. Any other value loads an ad request with a context and a string,
 * reporting an IllegalStateException instead of throwing it.
 */
package app.async;

import android.content.Context;
import android.os.RemoteException;
import android.util.Pair;

import app.adsdk.AdRequest;

import com.google.android.gms.internal.ads.Gi;
import com.google.android.gms.internal.ads.JU;
import com.google.android.gms.internal.ads.Qv;
import com.google.android.gms.internal.ads.WW;
import com.google.android.gms.internal.ads.cX;
import com.google.android.gms.internal.ads.fV;
import com.google.android.gms.internal.ads.fX;
import com.google.android.gms.internal.ads.jh;

public final class MultiTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int s;

    @Override
    public final void run() {
        switch (s) {
            case 0: {
                com.google.android.gms.internal.measurement.l0_2 callback = (com.google.android.gms.internal.measurement.l0_2) this.third;
                TaskQueue taskQueue = (TaskQueue) this.fourth;
                // The bytes stay null when the service is absent or throws, so the callback then
                // receives null.
                byte[] bytes = null;
                try {
                    MeasurementService service = taskQueue.service;
                    if (service == null) {
                        taskQueue.getLogger().errorLog.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        bytes = service.sendEventForBundle((EventPayload) this.first, (String) this.second);
                        taskQueue.onServiceCallCompleted();
                    }
                } catch (RemoteException remoteException) {
                    taskQueue.getLogger().errorLog.logWithValue(remoteException, "Failed to send event to the service to bundle");
                } finally {
                    // This sits in finally, so the callback gets a delivery on every path out of
                    // the try.
                    taskQueue.getUtils().deliverBytes(callback, bytes);
                }
            }
            break;
            case 1: {
                fV handler = ((JU) this.first).y.h;
                // The pair's first element must be an Integer and its second an fX, or the casts
                // fail.
                Pair pair = (Pair) this.second;
                handler.p((Integer) pair.first, (fX) pair.second, (WW) this.third, (cX) this.fourth);
            }
            break;
            default: {
                Context context = (Context) this.first;
                String str = (String) this.second;
                AdRequest l = (AdRequest) this.third;
                Qv qv = (Qv) this.fourth;
                try {
                    new Gi(context, str).d(l.requestData, qv);
                } catch (IllegalStateException e) {
                    // The failure is handed to jh.a(context).b with the label
                    // RewardedInterstitialAd.load and is not rethrown.
                    jh.a(context).b("RewardedInterstitialAd.load", e);
                }
            }
            break;
        }
    }

    /**
     * Fixes s to 0 and places payload, session id, callback and queue in the order variant 0 casts
     * them.
     */
    public MultiTask(
        TaskQueue taskQueue,
        EventPayload payload,
        String sessionId,
        com.google.android.gms.internal.measurement.l0_2 callback) {
        this.s = 0;
        this.first = payload;
        this.second = sessionId;
        this.third = callback;
        this.fourth = taskQueue;
    }

    public MultiTask(Object first, Object second, Object third, Object fourth, int s) {
        this.s = s;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
