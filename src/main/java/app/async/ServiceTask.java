/*
 * Runs one of several unrelated deferred jobs, picked by the type set at construction. The
 * argument and receiver fields are untyped inputs that each case casts back to what it needs. The
 * measurement cases post a service call, set or clear a conditional property, store DMA consent,
 * send the current screen and finish a service connection. Other cases complete a Task from a
 * Callable, run ad and billing callbacks, and time out a pending IPC request. Any type outside 0
 * to 11 falls through to the IPC timeout.
 */
package app.async;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.internal.ads.Ko;
import com.google.android.gms.internal.ads.WF;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.ads.se;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.zzbre;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import adlog.Log2;
import adsdk.SdkGlobals;
import app.ads.ErrorReporter;
import app.billing.PurchaseHistoryCallback2;
import billing.BillingConnector;
import com.google.android.gms.common.internal.Preconditions;
import consent.ConsentRefreshTask;
import com.google.android.gms.dynamic.ObjectWrapper;
import ipc.IpcConnection;
import ipc.IpcRequest;
import measurement.CoreClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceTask implements Runnable {
    public final int type;
    public final Object argument;
    public final Object receiver;

    /**
     * Both constructors fill the same three fields; only the order of the parameters differs.
     */
    public ServiceTask(int type, Object argument, Object receiver, boolean flag) {
        this.type = type;
        this.argument = argument;
        this.receiver = receiver;
    }

    /**
     * Handles a completed bind under the holder's lock. It always clears the connecting flag. Only
     * if the queue is not yet connected does it store the new service, mark the queue active and
     * flush pending work, so a repeated connect changes nothing beyond the flag.
     */
    private final void onServiceConnected() {
        ClientHolder holder = (ClientHolder) this.receiver;
        synchronized (holder) {
            holder.connecting = false;
            if (!holder.queue.isConnected()) {
                holder.queue.log().verbose.log("Connected to service");
                TaskQueue queue = holder.queue;
                MeasurementService service = (MeasurementService) this.argument;
                queue.checkOnWorker();
                queue.service = service;
                queue.markActive();
                queue.flushPending();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Type 0 posts a ServiceCallTask built from the queue's current app descriptor and
                // the argument.
                TaskQueue queue = PlatformAdapter.getMeasurementService(((AppMeasurementDynamiteService) this.receiver).x);
                AppDescriptor descriptor = queue.getAppDescriptor(false);
                queue.post(new ServiceCallTask(queue, descriptor, (com.google.android.gms.internal.measurement.l0_2) this.argument, 1));
                return;
            }
            case 1: {
                MeasurementBinder binder = (MeasurementBinder) this.receiver;
                // Type 1 sets a conditional property when its attribute has a value and clears it
                // when the value is null. In both cases the engine must find a descriptor for the
                // appId, or nothing happens.
                binder.engine.ensureStarted();
                ConditionalProperty property = (ConditionalProperty) this.argument;
                Object value = property.attribute.getValue();
                ServiceEngine engine = binder.engine;
                if (value == null) {
                    engine.getClass();
                    String appId = property.appId;
                    // A null appId throws here, before any lookup takes place.
                    Preconditions.checkNotNull(appId);
                    AppDescriptor descriptor = engine.loadAppDescriptor(appId);
                    if (descriptor != null) {
                        engine.clearConditionalProperty(property, descriptor);
                    }
                }
                else {
                    engine.getClass();
                    String appId = property.appId;
                    Preconditions.checkNotNull(appId);
                    AppDescriptor descriptor = engine.loadAppDescriptor(appId);
                    if (descriptor != null) {
                        engine.setConditionalProperty(property, descriptor);
                    }
                }

                return;
            }
            case 2: {
                CoreClient delegate = (AnalyticsDelegate) this.receiver;
                SessionPrefs prefs = delegate.getPrefs();
                prefs.checkOnWorker();
                prefs.checkOnWorker();
                // Type 2 stores DMA consent only when the proposed source has precedence over the
                // stored one; the stored string may be absent, in which case null is parsed.
                DmaConsentSettings prefSet = DmaConsentSettings.parse(prefs.getPreferences().getString("dma_consent_settings", null));
                DmaConsentSettings proposed = (DmaConsentSettings) this.argument;
                int storedSource = prefSet.source;
                int proposedSource = proposed.source;
                if (ConsentState.hasPrecedence(proposedSource, storedSource)) {
                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                    editor.putString("dma_consent_settings", proposed.encoded);
                    editor.apply();
                    delegate.log().verbose.logValue(proposed, "Setting DMA consent(FE)");
                    AnalyticsCore core = (AnalyticsCore) delegate.core;
                    TaskQueue queue = PlatformAdapter.getMeasurementService(core);
                    // If the service is unavailable or reports version 241200 or later, a consent
                    // refresh task is posted; otherwise the queue is reset with false.
                    if (!queue.isServiceAvailable() || queue.getUtils().getServiceVersion() >= 241200) {
                        TaskQueue refreshQueue = PlatformAdapter.getMeasurementService(core);
                        ConsentRefreshTask refreshTask = new ConsentRefreshTask();
                        refreshTask.taskQueue = refreshQueue;
                        refreshQueue.post(refreshTask);
                    }
                    else {
                        core.getTaskQueue().reset(false);
                    }
                }
                else {
                    EventLogger logger = delegate.log();
                    Integer source = proposedSource;
                    // A proposed source with lower precedence changes nothing and is only logged
                    // at debug level.
                    logger.debug.logValue(source, "Lower precedence consent source ignored, proposed source");
                }

                return;
            }
            case 3: {
                TaskQueue queue = (TaskQueue) this.receiver;
                MeasurementService service = queue.service;
                // Type 3 needs a bound service; without one it logs an error and sends nothing.
                if (service == null) {
                    queue.log().error.log("Failed to send current screen to service");
                }
                else {
                    try {
                        // Keeps the catch below valid when the call declares no RemoteException.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ScreenInfo screen = (ScreenInfo) this.argument;
                        // A null screen is sent as id 0 with a null name and class, and the
                        // package name is sent in both branches.
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, ((AnalyticsCore) queue.core).context.getPackageName());
                        }
                        else {
                            service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, ((AnalyticsCore) queue.core).context.getPackageName());
                        }

                        // The queue is marked active only after a successful send; a
                        // RemoteException skips this step and is logged instead.
                        queue.markActive();
                    }
                    catch (RemoteException e) {
                        queue.log().error.logValue(e, "Failed to send current screen to the service");
                    }
                }

                return;
            }
            case 4: {
                this.onServiceConnected();
                return;
            }
            case 5: {
                // Type 5 completes the Task with the Callable's result. Exceptions pass through
                // unchanged, while other throwables such as Errors are wrapped in
                // RuntimeException, because setException accepts only an Exception.
                TaskCompletionSource task = (TaskCompletionSource) this.argument;
                try {
                    task.setResult(((Callable) this.receiver).call());
                }
                catch (Exception e) {
                    task.setException(e);
                }
                catch (Throwable e) {
                    task.setException(new RuntimeException(e));
                }

                return;
            }
            case 6: {
                ErrorReporter reporter = SdkGlobals.instance.reporter;
                // Type 6 hands the overlay parcel to ErrorReporter.launch.
                ErrorReporter.launch(((zzbre) this.receiver).a, (AdOverlayInfoParcel) this.argument, true);
                return;
            }
            // Type 7 passes the receiver string to the argument object.
            case 7: {
                ((yl) this.argument).d0((String) this.receiver);
                return;
            }
            case 8: {
                com.google.android.gms.internal.ads.p_2 request = (com.google.android.gms.internal.ads.p_2) this.receiver;
                // Type 8 keeps a fallback Runnable in the pending slot. If the remote call returns
                // false or throws RemoteException, getAndSet(null) claims the fallback, so it runs
                // at most once even when another path also tries to claim it.
                AtomicReference pending = (AtomicReference) request.y;
                Ko client = (Ko) this.argument;
                client.getClass();
                try {
                    // Keeps the catch below valid when the call declares no RemoteException.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (!client.j.r0(ObjectWrapper.wrap(request))) {
                        Runnable fallback = (Runnable) pending.getAndSet(null);
                        if (fallback != null) {
                            fallback.run();
                        }
                    }
                }
                catch (RemoteException e) {
                    Runnable fallback = (Runnable) pending.getAndSet(null);
                    if (fallback != null) {
                        fallback.run();
                    }
                }

                return;
            }
            case 9: {
                // Type 9 forwards the source's value to the listener; a RemoteException is only
                // logged.
                ov source = (ov) this.argument;
                se listener = (se) this.receiver;
                try {
                    // Keeps the catch below valid when the call declares no RemoteException.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    listener.L2(source.a());
                }
                catch (RemoteException e) {
                    Log2.error("", e);
                }

                return;
            }
            case 10: {
                // Type 10 passes the WebView and the receiver string to a static helper.
                WF.b((WebView) this.argument, (String) this.receiver);
                return;
            }
            case 11: {
                BillingConnector connector = (BillingConnector) this.argument;
                connector.getClass();
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.l;
                // Type 11 logs a fixed result with codes 24 and 9, then reports that same result
                // and a fixed history object to the callback.
                connector.logResult(24, 9, result);
                com.google.android.gms.internal.play_billing.O_2 unused = com.google.android.gms.internal.play_billing.S_2.y;
                com.google.android.gms.internal.play_billing.l0_2 history = com.google.android.gms.internal.play_billing.l0_2.B;
                ((PurchaseHistoryCallback2) this.receiver).onHistoryResponse(result, history);
                return;
            }
            default: {
                IpcConnection connection = (IpcConnection) this.argument;
                int requestId = ((IpcRequest) this.receiver).requestId;
                // The default case is a timeout. Under the connection lock, the request is failed
                // only if it is still pending, so a response that already removed it wins and the
                // timeout does nothing. stopIfIdle is called only after a removal.
                synchronized (connection) {
                    IpcRequest request = (IpcRequest) connection.pendingRequests.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        connection.pendingRequests.remove(requestId);
                        request.fail(new zzt("Timed out waiting for response", null));
                        connection.stopIfIdle();
                    }
                }

                return;
            }
        }
    }

    public ServiceTask(Object receiver, int type, Object argument) {
        this.type = type;
        this.argument = argument;
        this.receiver = receiver;
    }
}
