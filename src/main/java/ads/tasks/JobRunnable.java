/*
 * Pairs a kind code with a target and an argument held as Object, and run performs the one
 * deferred job that kind selects, casting both fields to the types that branch expects. The jobs
 * include delivering a consent status to a listener and starting an analytics client on the
 * measurement worker. Others queue only event records newer than the stored times, answer a
 * session-id request, or queue a runnable on a measurement service. Further branches call loadUrl,
 * report a player exception, or start an initializer under its lock. The constructors differ only
 * in argument order and in the fixed kind some of them set.
 */
package ads.tasks;

import app.async.AnalyticsCore;
import app.async.AnalyticsDelegate;
import app.async.AnalyticsServiceHolder;
import app.async.AppMeasurementService;
import app.async.ClientHandle;
import app.async.ConsentSettings;
import app.async.ErrorLogger;
import app.async.EventRecord;
import app.async.ParamUtils;
import app.async.SessionPrefs;
import com.google.android.gms.common.internal.Preconditions;
import ads.client.Initializer;
import app.component.MeasurementComponent;
import app.status.Status2;
import app.status.ResultListener;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.C7_2;
import com.google.android.gms.internal.ads.CV;
import com.google.android.gms.internal.ads.HY;
import com.google.android.gms.internal.ads.IB;
import com.google.android.gms.internal.ads.IY;
import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.ads.Ps;
import com.google.android.gms.internal.ads.WT;
import com.google.android.gms.internal.ads.Wj;
import com.google.android.gms.internal.ads.bz;
import com.google.android.gms.internal.ads.eo;
import com.google.android.gms.internal.ads.fV;
import com.google.android.gms.internal.ads.jU;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.rv;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.ww;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.measurement.l0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JobRunnable implements Runnable {
    /**
     * Picks the branch in run; any value other than 0 to 10, including negatives, reaches the
     * initializer branch.
     */
    public final int kind;
    /**
     * target and argument are not final, so they can be assigned after the no-argument
     * constructor; kind 2 dereferences target, so it must be set before run.
     */
    public Object target;
    public Object argument;

    public JobRunnable() {
        this.kind = 2;
    }

    /**
     * Used by kind 10: target must be a CV and argument a WT. The empty synchronized block waits
     * until any thread holding the lock releases it before the call on engine.b.x.p with 1013 and
     * a new rv(24).
     */
    private final void dispatchEvent() {
        CV engine = (CV) this.target;
        WT lock = (WT) this.argument;
        engine.getClass();
        // only acquires and releases the lock
        synchronized(lock) {
        }
        int iv = IB.a;
        fV hmm = engine.b.x.p;
        hmm.v(hmm.w(hmm.A.e), 1013, new rv(24));
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                Status2 status = ((zzg)this.argument).a();
                ((ResultListener)this.target).onResult(status);
                return;
            }
            case 1: {
                AnalyticsServiceHolder holder = (AnalyticsServiceHolder) this.argument;
                // The service is made ready and the thread checked against its worker before
                // prepare. checkNotEmpty throws IllegalArgumentException for a null or empty key
                // before handleClient and startClient run.
                holder.service.ensureReady();
                holder.service.worker().checkOnThread();
                holder.service.prepare();
                ClientHandle handle = (ClientHandle) this.target;
                Preconditions.checkNotEmpty(handle.key);
                holder.service.handleClient(handle);
                holder.service.startClient(handle);
                return;
            }
            case 2: {
                AnalyticsDelegate delegate = (AnalyticsDelegate) this.target;
                delegate.assertOnWorker();
                // The char literal is 30, so records are queued only on API level 30 and above; on
                // older levels the list is ignored and nothing is flushed.
                if (Build.VERSION.SDK_INT >= '\u001e') {
                    SparseArray<Long> times = delegate.prefs().eventTimes();
                    Iterator wrea = ((List) this.argument).iterator();
                    while (true) {
                        if (!wrea.hasNext()) {
                            break;
                        } else {
                            EventRecord vim = (EventRecord) wrea.next();
                            // A record is dropped when its key already has a stored time at or
                            // after its timestamp. For example, stored 1000 with a record at 1000
                            // drops it, while a record at 1001 is queued. Records whose key is
                            // absent are always queued.
                            if (times.contains(vim.key) && times.get(vim.key).longValue() >= vim.timestamp) {
                                continue;
                            } else {
                                delegate.pendingEvents().add(vim);
                            }
                        }
                    }
                    // Flushes once after the whole list, even when no record was added.
                    delegate.flushEvents();
                }
                return;
            }
            case 3: {
                Long proto;
                AnalyticsDelegate delegate = (AnalyticsDelegate) this.argument;
                MeasurementComponent component = delegate.component();
                // Without analytics-storage consent a warning is logged and the answer is null.
                if (!component.prefs().consent().isGranted(ConsentSettings.Kind.ANALYTICS_STORAGE)) {
                    component.logger().warn.log("Analytics storage consent denied; will not get session id");
                    proto = null;
                } else {
                    SessionPrefs prefs = component.prefs();
                    AnalyticsCore core = (AnalyticsCore) component.core;
                    // getClass only forces a NullPointerException for a null timeSource; the time
                    // itself comes from System.currentTimeMillis.
                    core.timeSource.getClass();
                    long now = System.currentTimeMillis();
                    boolean forNow = prefs.isExpired(now);
                    // The id is also withheld when the prefs report expiry at the current time,
                    // and a stored id of 0 is treated the same as no id.
                    if (forNow || component.prefs().sessionId.get() == 0L) {
                        proto = null;
                    } else {
                        proto = component.prefs().sessionId.get();
                    }
                }
                AnalyticsCore analytics = (AnalyticsCore) delegate.core;
                l0_2 callback = (l0_2) this.target;
                // A found id goes out through ParamUtils.sendResult after ensureInitialized.
                // Otherwise Q is called with null, and a RemoteException from it is logged with
                // the error logger instead of propagating.
                if (proto != null) {
                    ParamUtils utils = analytics.utils;
                    AnalyticsCore.ensureInitialized(utils);
                    utils.sendResult(callback, proto);
                } else {
                    try {
                        callback.Q(null);
                    } catch (RemoteException e) {
                        ErrorLogger errorLog = analytics.errorLog;
                        AnalyticsCore.ensureStarted(errorLog);
                        errorLog.error.logWithArg(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 4: {
                AppMeasurementService service = (AppMeasurementService) this.target;
                service.ensureReady();
                service.worker().checkOnThread();
                // The pending list is created on first use. The runnable is appended and
                // runPending called only after the worker-thread check passes.
                if (service.pendingTasks == null) {
                    service.pendingTasks = new ArrayList();
                }
                Runnable convenant = (Runnable) this.argument;
                service.pendingTasks.add(convenant);
                service.runPending();
                return;
            }
            case 5: {
                s_2 player = (s_2) this.target;
                player.getClass();
                int sdk = IB.a;
                ww listeners = player.b.x.k;
                eo event = (eo) this.argument;
                jU notice = new jU(event);
                listeners.c(25, notice);
                listeners.b();
                return;
            }
            case 6: {
                Je theFont = (Je) this.target;
                theFont.x.x.loadUrl((String) this.argument);
                return;
            }
            case 7: {
                rk adapter = (rk) this.target;
                Wj listener = adapter.C;
                // Nothing is reported when the adapter's C is null; the argument string is passed
                // as the extra value.
                if (listener != null) {
                    listener.c("exception", "what", "ExoPlayerAdapter exception", "extra", (String) this.argument);
                }
                return;
            }
            case 8: {
                C7_2 item = (C7_2) this.argument;
                ms listener = (ms) this.target;
                // The ms/Ps constructor stored this as a C7_2, so the same object must be both a
                // C7_2 and a Ps.
                listener.v((Ps) item);
                return;
            }
            case 9:
                IY.c(((HY) this.argument).a, ((bz) this.target).a());
                return;
            case 10:
                dispatchEvent();
                return;
            default: {
                // Any kind not matched above lands here. startInitialization runs while holding
                // the initializer's lock, so it cannot overlap other code synchronized on that
                // object.
                Initializer initializer = (Initializer) this.target;
                Context context = (Context) this.argument;
                Object lock = initializer.lock;
                synchronized(lock) {
                    initializer.startInitialization(context);
                }
                return;
            }
        }
    }

    /**
     * Takes argument before target, the opposite of the (target, kind, argument) constructor;
     * swapping them makes run's casts fail.
     */
    public JobRunnable(int kind, Object argument, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 8 and stores ps through a C7_2 cast, which throws ClassCastException here if ps
     * is not also a C7_2.
     */
    public JobRunnable(ms listener, Ps ps) {
        this.kind = 8;
        this.target = listener;
        this.argument = (C7_2) ps;
    }

    public JobRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }


}
