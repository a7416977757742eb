/*
 * Dispatches one queued job, picked by the kind code, against a single target object. Kind 0 shows
 * a cached consent form; kinds 1 to 3 handle analytics work: turning a cached install referrer
 * into a campaign event, sending DMA consent settings to the measurement service, and reacting to
 * a service disconnect. The remaining kinds pause an ad view, notify callbacks, run or deliver
 * queued work, and drain a worker's task queue in an endless loop.
 */
package ads.tasks;

import app.async.AnalyticsCore;
import app.async.AnalyticsDelegate;
import app.async.AnalyticsState;
import app.async.ClientHolder;
import app.async.ErrorLogger;
import app.async.Scheduler;
import app.async.ServiceProxy;
import app.async.SessionPrefs;
import app.async.TaskQueue;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.se;

import adclient.AdCallbackHolder;
import adclient.AdListener;
import adclient.AdLoader;

import java.util.Collections;
import java.util.Iterator;

import adview.AdView;
import adutil.Log2;
import jobs.Runner;
import loaders.LoaderParams;
import workers.Worker;
import holders.Holder;

public final class DispatchTask implements Runnable {
   public final int kind; public Object target;
   public DispatchTask(int i, Object o) { kind=i; target=o; }
   public DispatchTask() { kind=2; }
   /**
    * Kind 9 has no case label and is handled by the default branch.
    */
   public DispatchTask(Holder h, Bundle b) { kind=9; target=h; }

   @Override
   public final void run() {
      switch (kind) {
         case 0: ((ConsentFormHolder) target).showForm();
            return;
         // Nothing happens unless a referrer is cached; the stored referrer is cleared on both the
         // expired and the valid path, and the referrer time is reset to zero at the end.
         case 1: {
            AnalyticsState state = ((AnalyticsDelegate) target).referrerState;
            AnalyticsCore apm = state.core;
            Scheduler scheduler = apm.scheduler;
            AnalyticsCore.checkStarted(scheduler);
            scheduler.checkOnWorker();
            if (state.hasCachedReferrer()) {
               boolean expired = state.isCacheExpired();
               AnalyticsDelegate delegate = apm.delegate;
               SessionPrefs prefs = apm.prefs;
               // An expired cache logs _cmpx with placeholder source and medium instead of the
               // stored referrer.
               if (expired) {
                  AnalyticsCore.checkInitialized(prefs);
                  prefs.referrer.set(null);
                  Bundle params = new Bundle();
                  params.putString("source", "(not set)");
                  params.putString("medium", "(not set)");
                  params.putString("_cis", "intent");
                  params.putLong("_cc", 1L);
                  AnalyticsCore.checkRegistered(delegate);
                  delegate.logEvent("auto", "_cmpx", params);
               } else {
                  AnalyticsCore.checkInitialized(prefs);
                  String referrer = prefs.referrer.get();
                  if (TextUtils.isEmpty(referrer)) {
                     ErrorLogger logger = apm.logger;
                     AnalyticsCore.checkStarted(logger);
                     logger.warning.log("Cache still valid but referrer not found");
                  } else {
                     AnalyticsCore.checkInitialized(prefs);
                     // Referrer time rounded down to the hour, minus one hour
                     long timestamp = (prefs.referrerTime.get() / 3600000L - 1L) * 3600000L;
                     Uri uri = Uri.parse(referrer);
                     Bundle query = new Bundle();
                     Pair<String, Bundle> pair = new Pair<>(uri.getPath(), query);
                     // Each query parameter of the referrer URI is copied into the event bundle as
                     // a string before _cc is added, so a query parameter named _cc is
                     // overwritten.
                     Iterator<String> it = uri.getQueryParameterNames().iterator();
                     while (it.hasNext()) {
                        String str = it.next();
                        ((Bundle) pair.second).putString(str, uri.getQueryParameter(str));
                     }
                     ((Bundle) pair.second).putLong("_cc", timestamp);
                     // The URI path serves as the event origin; without a path, "app" is used.
                     String origin = pair.first != null ? pair.first : "app";
                     AnalyticsCore.checkRegistered(delegate);
                     delegate.logEvent(origin, "_cmp", (Bundle) pair.second);
                  }
                  AnalyticsCore.checkInitialized(prefs);
                  prefs.referrer.set(null);
               }
               AnalyticsCore.checkInitialized(prefs);
               prefs.referrerTime.set(0L);
            }
         }
            return;
         case 2: {
            TaskQueue queue = (TaskQueue) this.target;
            ServiceProxy service = queue.service;
            // With no bound service the consent settings are dropped after logging; a
            // RemoteException is logged too, and markServiceUsed runs only after a successful
            // send.
            if (service == null) {
               queue.logger().error.log("Failed to send Dma consent settings to service");
            } else {
               try {
                  service.sendDmaConsent(queue.appInfo(false));
                  queue.markServiceUsed();
               } catch (RemoteException e) {
                  queue.logger().error.logValue(e, "Failed to send Dma consent settings to the service");
               }
            }
         }
            return;
         case 3: {
            TaskQueue queue = ((ClientHolder) this.target).queue;
            ComponentName componentName = new ComponentName(((AnalyticsCore) ((ClientHolder) this.target).queue.owner).context, "com.google.android.gms.measurement.AppMeasurementService");
            queue.checkOnWorker();
            // Acts only while a service is held, so a repeated disconnect does not trigger a
            // second reconnect; the reference is cleared before reconnect() is called.
            if (queue.service != null) {
               queue.service = null;
               queue.logger().verbose.logValue(componentName, "Disconnected from device MeasurementService");
               queue.checkOnWorker();
               queue.reconnect();
            }
         }
            return;
         case 4: {
            AdView adView = (AdView) target;
            // The outer catch covers IllegalStateException from the whole block, while a
            // RemoteException from pause() is handled inside and only logged as a warning.
            try {
               AdLoader loader = adView.loader;
               loader.getClass();
               try {
                  AdListener listener = loader.listener;
                  if (listener != null) {
                     listener.pause();
                  }
               } catch (RemoteException e) {
                  Log2.warn("#007 Could not call remote method.", e);
               }
            } catch (IllegalStateException ex) {
               jh.a(adView.getContext()).b("BaseAdView.pause", ex);
            }
         }
            return;
         case 5: {
            AdCallbackHolder adCallbackHolder = (AdCallbackHolder) target;
            se callback = adCallbackHolder.callback;
            if (callback != null) {
               try {
                  // The callback receives an empty list; a RemoteException is logged and not
                  // rethrown.
                  callback.L2(Collections.emptyList());
               } catch (RemoteException e) {
                  Log2.error("Could not notify onComplete event.", e);
               }
            }
         }
            return;
         case 6:
            ((Runner) this.target).execute();
            return;
         case 7:
            LoaderParams loaderParams = (LoaderParams) this.target;
            // The params object passes its own value field to deliver.
            loaderParams.deliver(loaderParams.value);
            return;
         case 8: {
            // The loop below never returns, so this task occupies its thread for good.
            Worker worker = (Worker) this.target;
            worker.getClass();
            // Keeps processing queued tasks; an interrupt is re-flagged and the loop goes on
            while (true) {
               try {
                  worker.process((Worker.Task) worker.tasks.remove());
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
               }
            }
         }
         default:
            // Handles kind 9 and any code without a case; getClass() throws NullPointerException
            // when the holder's value is null.
            Object value = ((Holder) target).value;
            value.getClass();
            return;
      }
   }
}
