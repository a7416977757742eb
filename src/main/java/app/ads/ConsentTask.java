/*
 * Runs one of ten unrelated jobs chosen by kind, and each case casts target to the type it acts
 * on. The jobs cover connection handling, consent-form setup, measurement consent sending, ad
 * resume, load-failure notices and an alarm countdown. The countdown reposts itself each second
 * until it dismisses the alarm.
 */
package app.ads;

import app.async.AnalyticsCore;
import app.async.AnalyticsDelegate;
import app.async.BackgroundEvent;
import app.async.ClientHandle;
import app.async.Flags;
import app.async.PlatformAdapter;
import app.async.ServiceBinder;
import app.async.SessionTimer;
import app.async.SessionTracker;
import app.async.TaskQueue;

import ads.tasks.ConsentFormContext;
import ads.tasks.StoredInfos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Base64;

import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.consent_sdk.zzg;

import adsclient.AdListenerBinder;
import adsclient.AdManagerBinder;
import adsclient.AdViewController;
import adsclient.LoadFailureNotifier;

import adview.AdViewBase;

import clientutil.ClientLog;

import app.status.Status2;

import app.consent.ManagerConsentCallback;

import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import runnables.ServiceCall;

import java.io.ByteArrayOutputStream;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentTask implements Runnable {

    /**
     * Not final: the kind-only constructor leaves this null, and every case reads it, so it must
     * be set before run.
     */
    public Object target;
    // Selects which of the tasks below is run.
    public final int kind;

    public ConsentTask(int kind) {
        this.kind = kind;

    }

    public ConsentTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {


            case 0:
                ((ApiConnection) target).handleConnected();
                break;
            case 1: {
                // Reports to the callback that the privacy options form is not required, as a
                // Status2 built from zzg.
                Status2 error = new zzg("Privacy options form is not required.", 3).a();
                ((ManagerConsentCallback) target).onResult(error);
                break;
            }
            // Gathers the app name, a PNG icon and the stored infos into JSON for the form bridge.
            case 2: {
                ConsentFormContext formContext = (ConsentFormContext) target;
                StoredInfos storedInfos = formContext.storedInfos;
                JSONObject object = new JSONObject();
                Context context = formContext.context;
                try {
                    object.put("app_name",
                            context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    String icon;
                    if (applicationIcon == null) {
                        icon = null;
                    } else {
                        // The icon is drawn at its intrinsic size and PNG-encoded. Quality 100 has
                        // no effect on lossless PNG, and flag 2 is Base64.NO_WRAP, which yields a
                        // single-line data URI.
                        Bitmap bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(),
                                applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        icon = "data:image/png;base64,"
                                .concat(String.valueOf(Base64.encodeToString(stream.toByteArray(), 2)));
                    }
                    // For a null icon, the put call in org.json removes app_icon instead of
                    // storing null.
                    object.put("app_icon", icon);
                    JSONObject storedInfosJson = new JSONObject();
                    for (String key : (Set<String>) storedInfos.asMap().keySet()) {
                        storedInfosJson.put(key, storedInfos.asMap().get(key));
                    }
                    object.put("stored_infos_map", storedInfosJson);
                } catch (JSONException ignored) {
                }
                // This runs even after a JSONException, which only cuts the object short.
                formContext.form.bridge.invoke("UMP_configureFormWithAppAssets", object.toString());
                break;
            }
            case 3:
                ((AnalyticsDelegate) target).refresh();
                break;

            case 4: {
                TaskQueue queue = (TaskQueue) target;
                ServiceBinder service = queue.service;
                // With no service, the failure is only logged. onConsentSent runs only after a
                // send succeeds.
                if (service == null) {
                    queue.logger().error.log("Failed to send storage consent settings to service");
                } else {
                    try {
                        service.sendConsentSettings(queue.createHandle(false));
                        queue.onConsentSent();
                    } catch (RemoteException e) {
                        queue.logger().error.logValue(e, "Failed to send storage consent settings to the service");
                    }
                }
                break;
            }
            case 5: {
                BackgroundEvent event = (BackgroundEvent) target;
                ((SessionTracker) event.owner.z).checkOnWorker();
                SessionTracker tracker = (SessionTracker) event.owner.z;
                tracker.logger().debug.log("Application going to the background");
                tracker.prefs().backgrounded.set(true);
                tracker.checkOnWorker();
                tracker.inBackground = true;
                AnalyticsCore analyticsCore = (AnalyticsCore) tracker.core;
                if (!analyticsCore.config.isRestricted()) {
                    boolean ordered = analyticsCore.config.isEnabled(null, Flags.SESSION_ORDER);
                    long elapsed = event.elapsedMillis;
                    SessionTimer timer = tracker.timer;
                    // SESSION_ORDER decides only whether the elapsed time is recorded before or
                    // after the timer task is cancelled. A restricted config skips both.
                    if (ordered) {
                        timer.record(elapsed, false, false);
                        timer.task.cancel();
                    } else {
                        timer.task.cancel();
                        timer.record(elapsed, false, false);
                    }
                }
                ((SessionTracker) event.owner.z).logger().verbose.logValue(event.timestampMillis, "Application backgrounded at: timestamp_millis");
                AnalyticsCore trackerCore = (AnalyticsCore) ((SessionTracker) event.owner.z).core;
                // The consent call is queued only when BACKGROUND_CONSENT is on for both cores,
                // and either no remote service is in use or the service version meets the
                // threshold in code.
                if (trackerCore.config.isEnabled(null, Flags.BACKGROUND_CONSENT)) {
                    AnalyticsDelegate delegate = ((SessionTracker) event.owner.z).delegate();
                    delegate.checkOnWorker();
                    delegate.checkReady();
                    AnalyticsCore delegateCore = (AnalyticsCore) delegate.core;
                    if (delegateCore.config.isEnabled(null, Flags.BACKGROUND_CONSENT)) {
                        TaskQueue taskQueue = PlatformAdapter.getMeasurementService(delegateCore);
                        if (!taskQueue.usesRemoteService() || taskQueue.environment().serviceVersion() >= 242600) {
                            taskQueue = PlatformAdapter.getMeasurementService(delegateCore);
                            ClientHandle handle = taskQueue.createHandle(true);
                            taskQueue.enqueue(new ServiceCall(4, taskQueue, handle, false));
                        }
                    }
                }
                break;
            }
            case 6: {
                AdViewBase adView = (AdViewBase) target;
                // A RemoteException from resume is only logged. An IllegalStateException from the
                // block goes to jh.a(context).b tagged BaseAdView.resume.
                try {
                    AdViewController controller = adView.controller;
                    try {
                        AdManagerBinder manager = controller.manager;
                        if (manager != null) {
                            manager.resume();
                        }
                    } catch (RemoteException e) {
                        ClientLog.logRemoteError("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    jh.a(adView.getContext()).b("BaseAdView.resume", e);
                }
                break;
            }
            case 7: {
                AdListenerBinder listener = ((LoadFailureNotifier) target).listener;
                // No listener means no notice. Otherwise onAdFailedToLoad receives 1, and a
                // RemoteException is only logged.
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1);
                    } catch (RemoteException e4) {
                        ClientLog.logError("Could not notify onAdFailedToLoad event.", e4);
                    }
                }
                break;
            }
            case 8: {
                Thread.currentThread();
                a8 task = (a8) target;
                task.b();
                return;
            }
            // Each run lowers holdCounter by one, and while it stays above zero the new value is
            // shown and this task is reposted one second later. Starting at 3, the runs show 2 and
            // then 1, and the third run sends dismissAlarm and finishes the activity.
            default:
                AlarmInstanceActivity alarmInstanceActivity = (AlarmInstanceActivity) target;
                alarmInstanceActivity.holdCounter--;
                if (alarmInstanceActivity.holdCounter > 0) {
                    alarmInstanceActivity.updateText(alarmInstanceActivity.countdownText, String.valueOf(alarmInstanceActivity.holdCounter));
                    alarmInstanceActivity.handler.postDelayed(this, 1000L);
                } else {
                    alarmInstanceActivity.startService(RadioPlayerService.createIntent(alarmInstanceActivity, "idu.com.radio.radyoturk.service.radioplayerservice.action.dismissAlarm"));
                    alarmInstanceActivity.finish();
                }
        }
    }
}
