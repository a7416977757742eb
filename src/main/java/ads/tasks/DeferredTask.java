/*
 * Runs one queued job, chosen by the kind code given at construction, against a single target
 * object. Kinds 1 to 3 drive analytics work: retrying a deferred deep link fetch up to a cap,
 * building the upload components and purging stale trigger URIs, and starting trigger registration
 * on a new thread. The other kinds forward to ad SDK objects, several behind null or state checks.
 * A task keeps no state beyond kind and target, so each run stands alone.
 */
package ads.tasks;

import app.async.AnalyticsCore;
import app.async.AnalyticsDatabase;
import app.async.AnalyticsDelegate;
import app.async.AppStore;
import app.async.ClientCache;
import app.async.ConfigFlag;
import app.async.ConnectionHelper;
import app.async.DeferredLinkFetcher;
import app.async.ErrorLogger;
import app.async.EventEngine;
import app.async.EventStore;
import app.async.Flags;
import app.async.MetricsCollector;
import app.async.ParamUtils;
import app.async.RequestParams;
import app.async.TimeTracker;
import app.async.TriggerTask;
import app.async.UploadManager;
import app.async.UploadScheduler;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import app.status.StatusTask;

import com.google.android.gms.internal.ads.Aq;
import com.google.android.gms.internal.ads.CV;
import com.google.android.gms.internal.ads.Cp;
import com.google.android.gms.internal.ads.FF;
import com.google.android.gms.internal.ads.IB;
import com.google.android.gms.internal.ads.ID;
import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.ads.Tj;
import com.google.android.gms.internal.ads.Tx;
import com.google.android.gms.internal.ads.Wj;
import com.google.android.gms.internal.ads.Wx;
import com.google.android.gms.internal.ads.Xm;
import com.google.android.gms.internal.ads.Yq;
import com.google.android.gms.internal.ads.dp;
import com.google.android.gms.internal.ads.fV;
import com.google.android.gms.internal.ads.om;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.ads.ow;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.uE;
import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.internal.ads.y2_2;
import com.google.android.gms.internal.ads.za;

import adclient.AdResponse;

import java.lang.ref.WeakReference;

import common.Checks;
import time.Clock;
import callbacks.Callback;
import sdk.SdkGlobals;

public final class DeferredTask implements Runnable {
   public final int kind; public Object target;
   public DeferredTask(int i, Object o) { kind=i; target=o; }
   public DeferredTask(int i) { kind=i; }
   /**
    * Kind 16 has no case label, so run() takes the default branch for it.
    */
   public DeferredTask(CV holder, long l) { kind=16; target=holder; }

   /**
    * Held weakly so a pending task does not keep the target reachable; case 11 skips the work once
    * it has been collected.
    */
   public DeferredTask(Aq aq) {
      kind = 11;
      target = new WeakReference<>(aq);
   }

   /**
    * Kind 2 keeps only the engine as target; run() reaches everything else through it.
    */
   public DeferredTask(EventEngine engine, Callback callback) {
      kind = 2;
      this.target = engine;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0: ((StatusTask)target).refresh();
            return;
         // The stored attempt count is read before it is incremented, so stored values 0 through 4
         // schedule a fetch, while a stored 5 (written back as 6) gives up: at most five fetches
         // are scheduled before the retrieved flag is set for good.
         case 1: {
            AnalyticsDelegate delegate = (AnalyticsDelegate)target;
            delegate.checkOnWorker();
            if (delegate.prefs().deferredLinkRetrieved.get()) {
               delegate.logger().info.log("Deferred Deep Link already retrieved. Not fetching again.");
            } else {
               long attempts = delegate.prefs().deferredLinkAttempts.get();
               delegate.prefs().deferredLinkAttempts.set(attempts + 1L);
               if (attempts >= 5L) {
                  delegate.logger().notice.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                  delegate.prefs().deferredLinkRetrieved.set(true);
               } else {
                  // The fetcher is created on first use and kept on the delegate, so later retries
                  // reuse it.
                  if (delegate.deferredLinkFetcher == null) {
                     AnalyticsCore apm = (AnalyticsCore) delegate.owner;
                     delegate.deferredLinkFetcher = new DeferredLinkFetcher(delegate, apm);
                  }
                  delegate.deferredLinkFetcher.schedule(0L);
               }
            }
         }
            return;
         case 2: {
            // Creates the upload components, then drops stale trigger URIs
            EventEngine engine = (EventEngine) this.target;
            // Each setup step first asserts the worker thread; the database is assigned to
            // engine.database before the cleanup below reads it back through that field.
            engine.scheduler().checkOnWorker();
            engine.connection = new ConnectionHelper(engine);
            AnalyticsDatabase database = new AnalyticsDatabase(engine);
            database.initialize();
            engine.database = database;
            ClientCache clientCache = engine.clientCache();
            RequestParams requestParams = engine.requestParams;
            Checks.notNull(requestParams);
            clientCache.params = requestParams;
            MetricsCollector metrics = new MetricsCollector(engine);
            metrics.initialize();
            engine.metrics = metrics;
            AppStore appStore = new AppStore(engine);
            appStore.initialize();
            engine.appStore = appStore;
            EventStore eventStore = new EventStore(engine);
            eventStore.initialize();
            engine.eventStore = eventStore;
            UploadManager uploadManager = new UploadManager(engine);
            uploadManager.initialize();
            engine.uploadManager = uploadManager;
            engine.uploadScheduler = new UploadScheduler(engine);
            // A mismatch is only logged; the engine is still marked initialized and setup
            // continues.
            if (engine.componentsStarted != engine.componentsTotal) {
               engine.logger().error.logValues(engine.componentsStarted, engine.componentsTotal, "Not all upload components initialized");
            }
            engine.initialized = true;
            engine.scheduler().checkOnWorker();
            // The database is checked for initialization before each use, both before cleanup and
            // before the purge.
            EventEngine.ensureInitialized(engine.database);
            engine.database.cleanup();
            EventEngine.ensureInitialized(engine.database);
            engine.database.checkOnWorker();
            engine.database.ensureReady();
            if (engine.database.databaseExists()) {
               ConfigFlag<Long> maxAge = Flags.triggerUriMaxAge;
               // A configured maximum age of zero turns the purge off.
               if (maxAge.get(null).longValue() != 0L) {
                  SQLiteDatabase sqLiteDatabase = engine.database.getDatabase();
                  ((AnalyticsCore) engine.database.owner).clock.getClass();
                  // abs() removes rows too far from now in either direction: with now at 1,000,000
                  // and a max age of 300,000, rows stamped before 700,000 or after 1,300,000 are
                  // deleted.
                  int delete = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                  if (delete > 0) {
                     engine.database.logger().verbose.logValue(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                  }
               }
            }
            // The start time is written only while it is still zero, so later runs keep the first
            // recorded value.
            if (engine.metrics.startTime.get() == 0L) {
               TimeTracker startTime = engine.metrics.startTime;
               ((Clock) engine.clock()).getClass();
               startTime.set(System.currentTimeMillis());
            }
            // Runs last, after every component is assigned and the purge is done.
            engine.onInitialized();
         }
            return;
         case 3: {
            AnalyticsCore apm1 = (AnalyticsCore) this.target;
            ParamUtils paramUtils = apm1.paramUtils;
            AnalyticsCore.checkInitialized(paramUtils);
            paramUtils.checkOnWorker();
            // Only an eligibility value of exactly 1 starts registration; TriggerTask then runs on
            // its own new thread rather than on this one.
            if (paramUtils.triggerEligibility() == 1L) {
               AnalyticsDelegate delegate = apm1.delegate;
               AnalyticsCore.checkRegistered(delegate);
               TriggerTask triggerTask = new TriggerTask();
               triggerTask.delegate = delegate;
               new Thread(triggerTask).start();
            } else {
               ErrorLogger logger = apm1.logger;
               AnalyticsCore.checkStarted(logger);
               logger.notice.log("registerTrigger called but app not eligible");
            }
         }
            return;
         // Kinds 4, 9, 13 and 14 are single calls or field writes on the target with no guard.
         case 4: ((Je)this.target).s();
            return;
         case 5: {
            Tj tj = (Tj) this.target;
            Wj wj = tj.M;
            if (wj != null) {
               wj.c("pause");
               wj.b();
               wj.E = false;
               tj.M.g();
            }
         }
            return;
         // Same steps as case 5, applied to the C field, except no g() call follows.
         case 6: {
            Wj wj = ((rk) this.target).C;
            if (wj != null) {
               wj.c("pause");
               wj.b();
               wj.E = false;
            }
         }
            return;
         case 7: {
            Tx taskRunner = SdkGlobals.instance.taskRunner;
            FF ff = ((Wx) this.target).a;
            taskRunner.getClass();
            Tx.i(new com.google.android.gms.internal.ads.p_2(9, ff));
         }
            return;
         case 8: {
            Xm xm = (Xm) this.target;
            y2_2.p(xm.x, true);
         }
            return;
         case 9:
            ((dp) this.target).c = false;
            return;
         case 10:
            za.a(((Cp) this.target).z);
            ((Cp) this.target).E = true;
            return;
         case 11: {
            // Null here means the referent was cleared after construction, so there is nothing to
            // notify.
            Yq yq = (Aq) ((WeakReference) this.target).get();
            if (yq != null) {
               yq.Q(new com.google.android.gms.internal.ads.x_2(10));
            }
         }
            return;
         case 12: {
            // Reports a timeout unless initialization already completed
            synchronized ((ov) this.target) {
               // The check of c and the timeout reports happen inside one synchronized block on
               // the target, so other code synchronized on it sees them as a single step.
               if (!((ov) this.target).c) {
                  // The duration passed to d is elapsedRealtime minus the target's d field, in
                  // milliseconds narrowed to int.
                  SdkGlobals.instance.clock.getClass();
                  ((ov) this.target).d("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - ((ov) this.target).d), "Timeout.", false);
                  ((ov) this.target).l.a("com.google.android.gms.ads.MobileAds", "timeout");
                  ((ov) this.target).o.b("com.google.android.gms.ads.MobileAds", "timeout");
                  ((ov) this.target).e.b(new Exception());
               }
            }
         }
            return;
         case 13:
            ((ow) this.target).a();
            return;
         case 14:
            ((wl) this.target).b0();
            return;
         case 15: {
            ID task = (ID) this.target;
            task.getClass();
            // The response is built from code 6 with no further arguments and handed to the
            // target's d.
            AdResponse response = uE.d(6, null, null);
            task.d.n(response);
         }
            return;
         // Reached by kind 16 and by any code without its own case.
         default: {
            CV cv = (CV) this.target;
            cv.getClass();
            int i = IB.a;
            fV fv = cv.b.x.p;
            fv.v(fv.z(), 1010, new om(20));
         }
         break;
      }
   }
}
