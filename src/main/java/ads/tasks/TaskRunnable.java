/*
 * Runs one deferred job, chosen by kind, on an untyped target and argument that each branch casts
 * to the types it needs. Branches deliver consent results, hand a client to the measurement
 * service, and merge, filter and cap default event parameters before queueing them to be sent.
 * Others load an ad, complete dependent tasks, or create a JavaScript engine, register its message
 * handlers, load its script and post a delayed follow-up. The remaining branches pass a Uri to a
 * web view client, evaluate script, load an SDK or hand off a loaded one, and push onto a queue's
 * head. Kinds 4 and 5 link a finished TaskHandle to a TaskSource so that its result, failure or
 * cancellation reaches the dependent task.
 */
package ads.tasks;

import app.adview.AdViewBase;
import app.adview.LoadRequest;
import app.async.AnalyticsCore;
import app.async.AnalyticsDelegate;
import app.async.AnalyticsServiceHolder;
import app.async.AppMeasurementService;
import app.async.ClientHandle;
import app.async.DefaultParamsTask;
import app.async.Flags;
import app.async.LoadJsTask;
import app.async.ParamUtils;
import app.async.PlatformAdapter;
import app.async.TaskQueue;
import app.client.AdConfigs;
import app.exec.DelayedTask;
import app.globals.SdkGlobals;
import app.log.AdLog;
import app.ref.Ref;
import app.sdk.LoaderParams;
import app.sdk.MainHandler;
import app.sdk.SdkLoader;
import app.sdk.SdkLogger;
import app.status.ConsentError;
import app.status.ResultListener;
import app.tasks.CompletionListener;
import app.tasks.DefaultExecutors;
import app.tasks.DirectExecutor;
import app.tasks.TaskCallable;
import app.tasks.TaskContinuation;
import app.tasks.TaskHandle;
import app.tasks.TaskSource;
import app.util.Forwarder;
import app.webview.AdDisplay;
import app.webview.AdWebViewHolder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.internal.ads.Aa;
import com.google.android.gms.internal.ads.Ba;
import com.google.android.gms.internal.ads.Cl;
import com.google.android.gms.internal.ads.Ej;
import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.ads.La;
import com.google.android.gms.internal.ads.Me;
import com.google.android.gms.internal.ads.Mt;
import com.google.android.gms.internal.ads.Ne;
import com.google.android.gms.internal.ads.Oe;
import com.google.android.gms.internal.ads.Pe;
import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.W8;
import com.google.android.gms.internal.ads.XK;
import com.google.android.gms.internal.ads.ZK;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.tE;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch; values other than 0 to 10 run the last branch, which casts argument to
     * an Mt array.
     */
    public final int kind;
    public Object argument;
    public Object target;

    /**
     * Sets only kind. Every branch casts and uses target or argument, so both must be assigned
     * before run.
     */
    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConsentError status = ((zzg) this.argument).a();
                ((ResultListener) this.target).onResult(status);
                break;
            }
            case 1: {
                // Only readies the service and passes the handle to handleClient, with no
                // worker-thread check and no startClient call.
                AnalyticsServiceHolder holder = (AnalyticsServiceHolder) this.target;
                AppMeasurementService service = holder.service;
                service.ensureReady();
                service.handleClient((ClientHandle) this.argument);
                break;
            }
            case 2: {
                Bundle pararams;
                AnalyticsDelegate delegate = (AnalyticsDelegate) this.target;
                delegate.getClass();
                Bundle bundle = (Bundle) this.argument;
                AnalyticsCore core = (AnalyticsCore) delegate.core;
                // An empty input bundle is stored unchanged, replacing the saved defaults instead
                // of merging into them.
                if (bundle.isEmpty()) {
                    pararams = bundle;
                } else {
                    Bundle bundle2 = delegate.prefs().defaultParams.get();
                    // With the copy flag on, edits go to a new Bundle; with it off they are made
                    // directly on the Bundle the prefs returned.
                    if (core.config.isEnabled(null, Flags.copyDefaultParams)) {
                        bundle2 = new Bundle(bundle2);
                    }
                    for (String string : bundle.keySet()) {
                        Object object = bundle.get(string);
                        // Only null, String, Long and Double values pass. An Integer value, for
                        // example, is skipped with a warning, and error 27 is also reported when
                        // isReportable holds.
                        boolean isNotValid = object != null && !(object instanceof String) && !(object instanceof Long) && !(object instanceof Double);
                        if (isNotValid) {
                            delegate.utils();
                            if (ParamUtils.isReportable(object)) {
                                delegate.utils();
                                ParamUtils.reportError(delegate.errorSink, null, 27, null, null, 0);
                            }
                            delegate.logger().warn.logWithArgs(string, object, "Invalid default event parameter type. Name, value");
                            continue;
                        }

                        // An invalid name is only logged. A null value removes that key from the
                        // merged defaults. Any other value is written only when checkValue accepts
                        // it, with "param" and 500 passed in.
                        if (ParamUtils.isInvalidName(string)) {
                            delegate.logger().warn.logWithArg(string, "Invalid default event parameter name. Name");
                        } else if (object == null) {
                            bundle2.remove(string);
                        } else {
                            ParamUtils utils = delegate.utils();
                            core.config.getClass();
                            if (utils.checkValue("param", string, 500, object)) {
                                delegate.utils().putValue(bundle2, string, object);
                            }
                        }
                    }
                    delegate.utils();
                    // The cap is 100 when meetsVersion(201500000) holds, else 25.
                    int defaultParamsLimit = core.config.utils().meetsVersion(201500000) ? 100 : 25;
                    int count = bundle2.size();
                    // With a cap of 25 and 27 merged keys, the loop keeps the first 25 in sorted
                    // order and removes the last two. Error 26 and one warning are then reported
                    // however many keys were removed.
                    if (count > defaultParamsLimit) {
                        int n4 = 0;
                        // keys past the limit, in sorted order, are dropped
                        for (String string2 : new TreeSet<>(bundle2.keySet())) {
                            ++n4;
                            if (n4 <= defaultParamsLimit) continue;
                            bundle2.remove(string2);
                        }
                        delegate.utils();
                        ParamUtils.reportError(delegate.errorSink, null, 26, null, null, 0);
                        delegate.logger().warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    pararams = bundle2;
                }
                // The merged set is saved before any sending, so prefs hold it even when no task
                // is queued.
                delegate.prefs().defaultParams.set(pararams);
                // A non-empty input always queues a DefaultParamsTask. An empty one is queued only
                // when the sendEmptyDefaultParams flag is on. The task carries the stored bundle
                // and a new handle from the core's task queue.
                boolean check = !bundle.isEmpty() || core.config.isEnabled(null, Flags.sendEmptyDefaultParams);
                if (check) {
                    TaskQueue queue = PlatformAdapter.taskQueue(core);
                    ClientHandle handle = queue.createHandle(false);
                    DefaultParamsTask task = new DefaultParamsTask(queue, handle, pararams);
                    queue.enqueue(task);
                }
                break;
            }

            case 3: {
                AdViewBase adView = (AdViewBase) this.target;
                LoadRequest adRequest = (LoadRequest) this.argument;
                try {
                    // An IllegalStateException from load goes to jh with the view's context
                    // instead of propagating; other exceptions still propagate.
                    adView.client.load(adRequest.payload);
                } catch (IllegalStateException e) {
                    jh.a(adView.getContext()).b("BaseAdView.loadAd", e);
                }
                break;
            }
            case 4: {
                TaskHandle task = (TaskHandle) this.target;
                // When the finished task was canceled, the dependent task in the source is
                // canceled and the callable is not run.
                boolean canceled = task.isCanceled();
                TaskSource source = (TaskSource) this.argument;
                if (canceled) {
                    source.task.setCanceled();
                }
                else{
                    Object result;
                    try {
                        // The callable receives the finished task itself. setResult is reached
                        // only when apply returns normally, because each catch records an
                        // exception and breaks out.
                        result = ((TaskCallable) source.continuation).apply(task);
                    }
                    catch (RuntimeExecutionException e){
                        // A RuntimeExecutionException is unwrapped so the dependent task records
                        // the underlying Exception. If its cause is not an Exception (an Error or
                        // null), the wrapper itself is recorded.
                        if (e.getCause() instanceof Exception) {
                            source.task.setException((Exception) e.getCause());
                        } else {
                            source.task.setException(e);
                        }
                        break;
                    }
                    catch (Exception e) {
                        source.task.setException(e);
                        break;
                    }
                    source.task.setResult(result);
                }
                break;
            }
            case 5: {
                TaskSource source = (TaskSource) this.argument;
                TaskHandle next;
                try {
                    // getResult on the finished task may throw. A wrapped cause is unwrapped as in
                    // kind 4, a CancellationException cancels the source, and any other exception
                    // fails it.
                    next = ((TaskContinuation) source.continuation).then(((TaskHandle) this.target).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        source.onFailure((Exception) e.getCause());
                    } else {
                        source.onFailure(e);
                    }
                    break;
                } catch (CancellationException e) {
                    source.onCanceled();
                    break;
                } catch (Exception e) {
                    source.onFailure(e);
                    break;
                }
                // A null returned task fails the source with a NullPointerException instead of
                // leaving it pending.
                if (next == null){
                    NullPointerException e = new NullPointerException("Continuation returned null");
                    source.onFailure(e);
                }
                else{
                    // Otherwise the source is registered as success, failure and cancel listener
                    // on the returned task, so the returned task's outcome settles the source.
                    DirectExecutor executor = DefaultExecutors.immediate;
                    next.addSuccessListener(executor, source);
                    next.addFailureListener(executor, source);
                    next.addCancelListener(executor, source);
                }
                break;
            }
            case 6: {
                Se sine2 = (Se) this.argument;
                Ue v = (Ue) this.target;
                v.getClass();
                // getClass only checks the clock for null; the start time comes from
                // System.currentTimeMillis and is shared by every handler built below.
                SdkGlobals.instance.clock.getClass();
                long random1 = System.currentTimeMillis();
                ArrayList toBe = new ArrayList<>();
                Je york;
                // The Je is built from the target's b and d fields. Any Throwable, including
                // Errors, is caught here.
                try {
                    SdkLogger.debug("loadJavascriptEngine > Before createJavascriptEngine");
                    york = new Je(v.b, v.d);
                    SdkLogger.debug("loadJavascriptEngine > After createJavascriptEngine");
                }
                catch (Throwable beach_boys) {
                    AdLog.error("Error creating webview.", beach_boys);
                    // On failure, flag S6 on passes the throwable to the source's k. Otherwise
                    // flag U6 picks reportError over reportWarning, and either path then calls
                    // i(). Every failure path returns before any handler is registered or anything
                    // is posted.
                    Aa seventeenth = La.S6;
                    AdConfigs forNow = AdConfigs.instance;
                    boolean fourth = (Boolean) forNow.flags.get(seventeenth);
                    if (fourth) {
                        sine2.k("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", beach_boys);
                        return;
                    }
                    Aa enola = La.U6;
                    boolean truthy = (Boolean) forNow.flags.get(enola);
                    if (truthy) {
                        SdkGlobals.instance.reporter.reportError("SdkJavascriptFactory.loadJavascriptEngine", beach_boys);
                        sine2.i();
                        return;
                    }
                    SdkGlobals usa = SdkGlobals.instance;
                    usa.reporter.reportWarning("SdkJavascriptFactory.loadJavascriptEngine", beach_boys);
                    sine2.i();
                    return;
                }
                SdkLogger.debug("loadJavascriptEngine > Before setting new engine loaded listener");
                final Me farVeache = new Me(random1, york, sine2, v, toBe);
                // The Forwarder of kind 10 wrapping the Me is set on the engine's x.x.K.E before
                // any page is loaded.
                york.x.x.K.E = new Forwarder(10, farVeache);
                SdkLogger.debug("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                york.D("/jsLoaded", new Ne(v, random1, sine2, york));
                // The Ref is created empty and filled after the Oe is built, so ref.value holds
                // the same Oe that is then registered for /requestReload.
                Ref ref = new Ref();
                Oe q2 = new Oe(v, york, ref);
                ref.value = q2;
                SdkLogger.debug("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                york.D("/requestReload", q2);
                String easyKill = v.c;
                SdkLogger.debug("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(easyKill)));
                String zulu = ".js";
                // The .js check comes first, so a value that starts with <html> but ends in .js
                // still takes this branch.
                boolean fourSeasons = easyKill.endsWith(zulu);
                if (fourSeasons) {
                    SdkLogger.debug("loadJavascriptEngine > Before newEngine.loadJavascript");
                    SdkLogger.debug("loadJavascript on adWebView from path: ".concat(easyKill));
                    int chiba = 3;
                    // The path is wrapped in a minimal page with a script tag; for example, "a.js"
                    // becomes <script src="a.js"></script> inside an empty head.
                    String beatles = "<!DOCTYPE html><html><head><script src=\"" + easyKill + "\"></script></head><body></body></html>";
                    Je.h(new LoadJsTask(chiba, york, beatles, false));
                    SdkLogger.debug("loadJavascriptEngine > After newEngine.loadJavascript");
                } else {
                    zulu = "<html>";
                    boolean hole = easyKill.startsWith(zulu);
                    // Content that starts with <html> is handed to W8 as markup; anything else
                    // goes to a JobRunnable of kind 6, which calls loadUrl with the string.
                    if (hole) {
                        SdkLogger.debug("loadJavascriptEngine > Before newEngine.loadHtml");
                        SdkLogger.debug("loadHtml on adWebView from html");
                        W8 nolite = new W8(york, 1, easyKill);
                        Je.h(nolite);
                        SdkLogger.debug("loadJavascriptEngine > After newEngine.loadHtml");
                    } else {
                        SdkLogger.debug("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                        SdkLogger.debug("loadHtmlWrapper on adWebView from path: ".concat(easyKill));
                        JobRunnable excoyote = new JobRunnable(york, 6, easyKill);
                        Je.h(excoyote);
                        SdkLogger.debug("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                    }
                }
                SdkLogger.debug("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                // The Pe gets the same start time, engine, source, target and list, and runs on
                // the UI handler after the number of milliseconds read from flag La.c.
                Handler profligithis = MainHandler.uiHandler;
                Pe noMorePersonalMusic = new Pe(random1, york, sine2, v, toBe);
                Ba delayFlag = La.c;
                AdConfigs revere = AdConfigs.instance;
                int paulReveraHouse = ((Integer) revere.flags.get(delayFlag)).intValue();
                profligithis.postDelayed(noMorePersonalMusic, (long) paulReveraHouse);
                break;
            }
            case 7: {
                Cl v = (Cl) this.target;
                v.getClass();
                String pianoMan = (String) this.argument;
                // v.b.y must be a yl or the cast throws. When its K is null, only a warning is
                // logged and the Uri is dropped.
                Uri uri = Uri.parse(pianoMan);
                yl webView = (yl) v.b.y;
                rl alright = webView.K;
                if (alright != null) {
                    alright.A(uri);
                    break;
                }
                AdLog.warn("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                break;
            }
            case 8: {
                JSONObject kymn = (JSONObject) this.argument;
                ll cygnus = (ll) this.target;
                // Sends the JSON argument to the target's Q under the AFMA_updateActiveView name.
                cygnus.Q("AFMA_updateActiveView", kymn);
                break;
            }
            case 9: {
                LoaderParams params = (LoaderParams) this.target;
                params.getClass();
                SdkGlobals globals = SdkGlobals.instance;
                SdkLoader loader = globals.loader;
                String first = params.primaryId;
                String second = params.secondaryId;
                Context context = params.context;
                // When isLoaded is false for this context and pair of ids, load is called directly
                // on the current thread. Otherwise a DelayedTask of kind 3 holding the params goes
                // to the Ej in the argument.
                boolean loaded = loader.isLoaded(context, first, second);
                if (!loaded) {
                    String primaryId = params.primaryId;
                    String secondaryId = params.secondaryId;
                    globals.loader.load(context, primaryId, secondaryId);
                }
                else{
                    DelayedTask task = new DelayedTask(3, params);
                    ((Ej) this.argument).execute(task);
                }
                break;
            }
            case 10: {
                AdWebViewHolder v = (AdWebViewHolder) this.target;
                String script = (String) this.argument;
                // A null callback drops any result of the script. The Android WebView expects this
                // call on the UI thread.
                v.bridge.webView.evaluateJavascript(script, null);
                break;
            }
            default: {
                AdDisplay v = (AdDisplay) this.target;
                v.getClass();
                // Only element 0 is read, so an empty array throws ArrayIndexOutOfBoundsException
                // and a null element does nothing.
                Mt snake = ((Mt[]) this.argument)[0];
                boolean jazz = snake != null;
                if (jazz) {
                    ZK redman = XK.z(snake);
                    tE pig = v.queue;
                    // The value from XK.z is added at the front of pig.a while holding the tE's
                    // monitor.
                    synchronized (pig) {
                        pig.a.addFirst(redman);
                    }
                }
                break;
            }
        }
    }

    /**
     * Stores the completion listener as argument and the task as target; for kinds 4 and 5 the
     * listener must also be a TaskSource or the cast in run fails.
     */
    public TaskRunnable(CompletionListener completion, TaskHandle task, int kind) {
        this.kind = kind;
        this.argument = completion;
        this.target = task;
    }


    /**
     * Same assignments as the listener constructor, in (target, kind, argument) order.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

}
