/*
 * Runs one of three jobs chosen by taskType over three untyped fields. Type 0 sends default event
 * parameters for a client handle to the measurement service, logging rather than throwing when the
 * service is absent or raises a RemoteException. Type 1 delivers either a result or an error to a
 * request object, marks it intermediate or done, and runs an optional completion task. Any other
 * type builds an overlay bundle and asks an overlay service to show it.
 */
package app.async;

import android.os.Bundle;
import android.os.RemoteException;

import app.ads.OverlayCallback;

import com.google.android.gms.internal.ads.DH;
import com.google.android.gms.internal.ads.IH;
import com.google.android.gms.internal.ads.JH;
import com.google.android.gms.internal.ads.a5_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.zH;
import com.google.android.gms.internal.ads.zzapq;

/**
 * Task runnable handling various queue operations with different task types selected by taskType.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                ClientHandle clientHandle = (ClientHandle) this.target;
                TaskQueue taskQueue = (TaskQueue) this.extra;
                MeasurementService service = taskQueue.service;
                // Without a connected service, the parameters are dropped after logging.
                if (service == null) {
                    taskQueue.getLogger().errorLog.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    service.setDefaultEventParameters(clientHandle, (Bundle) this.payload);
                } catch (RemoteException remoteException) {
                    taskQueue.getLogger().errorLog.logWithValue(remoteException, "Failed to send default event parameters to service");
                }
                break;
            }
            case 1: {
                ((a5_2) this.target).p();
                f5_2 response = (f5_2) this.payload;
                zzapq error = response.c;
                if (error == null) {
                    ((a5_2) this.target).h(response.a);
                } else {
                    a5_2 request = (a5_2) this.target;
                    e5_2 errorListener;
                    // The error listener is read under the request's B lock, then invoked outside
                    // it, so the lock is not held during the callback.
                    synchronized (request.B) {
                        errorListener = request.C;
                    }
                    errorListener.a(error);
                }
                // The payload's d flag picks between the intermediate-response mark and the done
                // mark.
                if (((f5_2) this.payload).d) {
                    ((a5_2) this.target).g("intermediate-response");
                } else {
                    ((a5_2) this.target).j("done");
                }
                CompletionTask completion = (CompletionTask) this.extra;
                // extra may be null for this type, and the completion task runs only when one is
                // given.
                if (completion != null) {
                    completion.run();
                }
                break;
            }
            default: {
                DH request = (DH) this.payload;
                OverlayCallback callback = (OverlayCallback) this.extra;
                JH client = (JH) this.target;
                String callerPackage = client.b;
                try {
                    zH overlayService = client.a.j;
                    // With no overlay service, nothing is sent and the callback is never passed
                    // on.
                    if (overlayService != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBinder("windowToken", request.a);
                        bundle.putString("adFieldEnifd", request.f);
                        bundle.putInt("layoutGravity", request.c);
                        bundle.putFloat("layoutVerticalMargin", request.d);
                        bundle.putInt("displayMode", 0);
                        bundle.putInt("triggerMode", 0);
                        bundle.putInt("windowWidthPx", request.e);
                        bundle.putString("deeplinkUrl", null);
                        bundle.putBoolean("stableSessionToken", true);
                        bundle.putString("callerPackage", callerPackage);
                        String appId = request.b;
                        // appId is added only when set, so the bundle lacks the key rather than
                        // holding null.
                        if (appId != null) {
                            bundle.putString("appId", appId);
                        }
                        overlayService.c3(callerPackage, bundle, new IH(client, callback));
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged with the caller package and is not rethrown.
                    JH.c.b(e, "show overlay display from: %s", new Object[]{callerPackage});
                }
            }
        }
    }

    // Constructor for case 0
    public TaskRunnable(TaskQueue taskQueue, ClientHandle clientHandle, Bundle bundle) {
        // Sets type 0 with the handle as target, the bundle as payload and the queue as extra,
        // matching the casts in case 0.
        this.taskType = 0;
        this.target = clientHandle;
        this.payload = bundle;
        this.extra = taskQueue;
    }

    // Constructor for any task type
    public TaskRunnable(Object target, Object payload, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
