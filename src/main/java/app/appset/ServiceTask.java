/*
 * Runnable that performs one of several unrelated jobs chosen by kind. arg and extra are untyped
 * inputs that each branch casts to the types it expects, so wrong inputs for a kind fail with
 * ClassCastException. Kind 0 loads or creates the stored app set ID and completes a Task. Kinds 1
 * to 6 load a consent form, run or repost a delayed task, hand a record to a service, update a
 * host setting, apply a flag and reset remote data. Any other kind checks playback and reposts
 * itself until a deadline.
 */
package app.appset;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;

import app.alarm.listeners.WakeLockManager;
import app.appsetinfo.AppSetId;
import app.dispatch.ReferenceTask;
import app.flags.FeatureFlags;
import ads.tasks.ConsentForm;
import ads.tasks.ConsentFormHolder;
import app.gmsclient.Checks;
import app.measurement.AppRecord;
import app.measurement.Component;
import app.measurement.DelayedTask;
import app.measurement.EventScheduler;
import app.measurement.HostSettings;
import app.measurement.MeasurementService;
import app.measurement.RemoteService;
import app.measurement.ServiceConnector;
import app.measurement.ServiceHost;
import app.measurement.ServiceProxy;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.util.LocalizedStrings;
import app.util2.AppExecutors;

import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.Calendar;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceTask implements Runnable {
	public final int kind;
	public Object arg;
	public Object extra;
	// the boolean only selects this argument order
	public ServiceTask(int kind, Object extra, Object arg, boolean reversed) {
		this.kind = kind;
		this.arg = arg;
		this.extra = extra;
	}
	public ServiceTask(Object arg, int kind, Object extra) {
		this.kind = kind;
		this.arg = arg;
		this.extra = extra;
	}
	/**
	 * Fixes kind 4 and leaves arg and extra null.
	 */
	public ServiceTask() {
		this.kind = 4;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0:{
				// A cached ID stays valid for 390 days after its last use.
				long EXPIRATION_TIME_MS = 33696000000L;
				AppSetStorage whosEntry = (AppSetStorage)arg;
				String appSetIdLoaded =
						AppSetStorage.getPreferences(whosEntry.context).getString("app_set_id", null);
				long lastCacheTimeMs = AppSetStorage.getPreferences(whosEntry.context)
						.getLong("app_set_id_last_used_time", -1L);
				// -1 marks a missing last-use time and is left as is, so the time check below
				// fails. Otherwise it becomes the expiry time: a last use at 1,000 ms gives
				// 33,696,001,000 ms.
				if (lastCacheTimeMs != -1L) {
					lastCacheTimeMs += EXPIRATION_TIME_MS;
				}

				TaskCompletionSource completionSource = (TaskCompletionSource)extra;
				TaskCompletionSource task = completionSource;
				Context context = whosEntry.context;
				// The stored ID is reused only when it exists and now is at or before the expiry;
				// a missing ID or last-use time forces a new one.
				boolean isValidCache =
						appSetIdLoaded != null && System.currentTimeMillis() <= lastCacheTimeMs;
				if (!isValidCache) {
					// A fresh random UUID replaces any expired ID. commit() writes synchronously,
					// and a false result becomes a StorageException that fails the Task.
					appSetIdLoaded = UUID.randomUUID().toString();

					try {
						if (!context.getSharedPreferences("app_set_id_storage", 0)
								.edit().putString("app_set_id", appSetIdLoaded).commit()) {
							String packagename = String.valueOf(context.getPackageName());
							Log.e("AppSet",
									packagename.length() != 0
											? "Failed to store app set ID generated for App ".concat(packagename)
											: new String("Failed to store app set ID generated for App "));
							throw new StorageException("Failed to store the app set ID.");
						}
						// Validation runs after the ID is written but before the creation time, so
						// a validation failure leaves the new ID stored without a creation time.
						AppSetStorage.validateStorage(context);

						if (!context
										.getSharedPreferences("app_set_id_storage", 0)
										.edit()
										.putLong("app_set_id_creation_time", System.currentTimeMillis())
										.commit()) {
							String packagename = String.valueOf(context.getPackageName());
							Log.e("AppSet",
									packagename.length() != 0
											? "Failed to store app set ID creation time for App ".concat(packagename)
											: new String("Failed to store app set ID creation time for App "));
							throw new StorageException("Failed to store the app set ID creation time.");
						}
					} catch (StorageException handle) {
						task.setException(handle);
						return;
					}
				} else {
					try {
						AppSetStorage.validateStorage(context);
					} catch (StorageException handle) {
						task.setException(handle);
						return;
					}
				}

				// Both the reused and the new path complete with kind 1.
				AppSetId appSetIdInfo = new AppSetId(appSetIdLoaded, 1);
				completionSource.setResult(appSetIdInfo);

				return;
			}
			// Loads the consent form with a ReferenceTask over the holder's pending-form
			// reference; requireNonNull stops a holder without that reference before loading
			// starts.
			case 1:{
				AtomicReference pending = ((ConsentFormHolder) arg).pendingForm;
				Objects.requireNonNull(pending);
				ReferenceTask initiator = new ReferenceTask(pending);
				LocalizedStrings onSuccessListener = new LocalizedStrings(7);
				((ConsentForm) extra).load(initiator, onSuccessListener);
				return;
			}
			// When the flag is on, the same task is reposted to the scheduler's delegate instead
			// of running now.
			case 2:{
				EventScheduler scheduler = (EventScheduler) arg;
				scheduler.getEventBus();
				if (FeatureFlags.isEnabled()) {
					scheduler.getDelegate().post(this);
					return;
				}
				DelayedTask delayed = (DelayedTask) extra;
				// Clearing scheduledTime before execute makes each scheduling run at most once. A
				// time of 500 is cleared and executed; a second run then sees 0 and does nothing.
				boolean wasScheduled = delayed.scheduledTime != 0;
				delayed.scheduledTime = 0;
				if (wasScheduled) {
					delayed.execute();
				}
				return;
			}
			// Preparation, the thread check and the readiness step all come before the record is
			// handed over, and the record's key is checked first.
			case 3:{
				ServiceProxy playerThread = (ServiceProxy) extra;
				MeasurementService task = playerThread.service;
				task.prepare();
				task.scheduler().checkOnThread();
				task.ensureReady();
				AppRecord taskClient = (AppRecord) arg;
				Checks.requireValue(taskClient.key);
				task.handle(taskClient);
				return;
			}
			case 4:{
				ServiceHost caller = (ServiceHost) ((Component) arg).host;
				HostSettings sender = caller.settings();
				String previous = sender.value;
				String str = (String) extra;
				// Reset happens only when an earlier non-null value differs: "a" to "b" resets,
				// while null to "b" or "a" to "a" does not. The new value is stored either way
				// before reset runs.
				boolean changed = previous != null && !previous.equals(str);
				sender.value = str;
				if (changed) {
					caller.settings().reset();
				}
				return;
			}
			case 5:{
				Component caller = (Component) extra;
				Boolean bol = (Boolean) arg;
				caller.apply(bol, true);
				return;
			}
			case 6:{
				AppRecord what = (AppRecord) arg;
				ServiceConnector why = (ServiceConnector) extra;
				RemoteService service = why.remote;
				// Without a connected remote service only an error is logged and afterReset is
				// skipped. Once connected, afterReset runs even if resetData threw
				// RemoteException.
				if (service == null) {
					why.logger().error.log("Failed to reset data on the service: not connected to service");
				} else {
					try {
						service.resetData(what);
					} catch (RemoteException rex) {
						why.logger().error.logWith(rex, "Failed to reset data on the service: remote exception");
					}
					why.afterReset();
				}
				return;
			}
			default:{
				// Any exception here, including the timeout thrown below, ends the loop: the
				// volume is set to 100 and an alert sound plays instead of a repost.
				try {
					MediaControllerCompat cont = ((RadioPlayerService)extra).mediaController;
					// state code 3 is assumed when there is no controller
					int currentState = cont != null ? cont.getPlaybackState().getState() : 3;
					// While playing, the volume is applied and a held wake lock released, and the
					// task is not reposted.
					if (RadioPlayerService.isPlayingState(currentState)) {
						RadioPlayerService.applyVolume((RadioPlayerService)extra);
						WakeLockManager wakeLockManager =
								WakeLockManager.getInstance(((RadioPlayerService)extra).getApplicationContext());
						PowerManager.WakeLock wakeLock = wakeLockManager.wakeLock;
						if (wakeLock != null && wakeLock.isHeld()) {
							wakeLockManager.wakeLock.release();
						}
					} else {
						boolean error = currentState == 7;
						boolean stopped = (currentState == 1
								|| currentState == 0);
						boolean idle = currentState == 0;
						// States 7, 1 and 0 restart playback with the station manager's current
						// item before the deadline check.
						if (error || stopped || idle) {
							((RadioPlayerService)extra).playNextStation(((RadioPlayerService)extra).getStationManager().currentItem);
						}
						// arg holds the deadline; once now is not before it, the exception thrown
						// here is caught below.
						if (! Calendar.getInstance().before((Calendar) arg)) {
							throw new IllegalMonitorStateException("Timed out...");
						}
						AppExecutors executor = AppExecutors.getInstance();
						Long v = 3000L;
						// The player handler and its thread are created on first use and kept in
						// the shared executors instance; the task then checks again in 3000 ms.
						if (executor.playerHandler == null) {
							HandlerThread handlerThread = AppExecutors.startThread("playerService");
							executor.playerHandler = new Handler(handlerThread.getLooper());
						}
						AppExecutors.postDelayedOrNow(executor.playerHandler, this, v);
						return;
					}
				} catch (Exception e) {
					((RadioPlayerService)extra).postVolumeChange(100);
					((RadioPlayerService)extra).playAlertSound();
				}
				return;
			}
		}
	}
}
