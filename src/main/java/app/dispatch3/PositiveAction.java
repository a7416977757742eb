package app.dispatch3;

import app.click.MainActivity;
import app.click.MainActivity.ShowAdTask;
import app.browse.LocationFragment;
import app.ads.ErrorReporter;
import app.playback.MediaControllerHolder;
import app.request.RequestClient;
import app.callback.WeakReferenceCallback;

import F.f_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import idu.com.helperlib.motionLayout.ExpandableMotionLayout;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.SmallAppWidget;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import n.e0_2;

/**
 * Runs one of several actions chosen by type when executed. The instance is cast to the class that
 * type expects, so a mismatched pair throws ClassCastException when run.
 */
public final class PositiveAction implements Runnable {
    public final int type;
    public final Object instance;

    public PositiveAction(int i, Object obj) {
        this.type = i;
        this.instance = obj;
    }

    @Override
    public final void run() {
        Calendar calendar = null;
        switch (type) {
            case 0: {
                Activity activity = (Activity) instance;
                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing()) {
                    return;
                }
                // From API 28 the platform recreate is used directly and the relaunch path below
                // is skipped.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    return;
                }
                // Below API 28 the activity is relaunched through the activity thread where possible
                boolean isApi26Or27 = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                Method method = f_2.f;
                // The relaunch path needs f_2.e or f_2.d. On API 26 and 27 it also needs the
                // reflected method, which is invoked there.
                if ((!isApi26Or27 || method != null) && (f_2.e != null || f_2.d != null)) {
                    try {
                        // Without a token or activity thread there is nothing to relaunch, and
                        // control falls through to plain recreate.
                        Object token = f_2.c.get(activity);
                        if (token != null) {
                            Object activityThread = f_2.b.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                f_2.a_2 callbackHolder = new f_2.a_2(activity);
                                // Registered before the relaunch so the callbacks are active while
                                // it happens.
                                application.registerActivityLifecycleCallbacks(callbackHolder);
                                Handler handler = f_2.g;
                                // The token reaches the holder only when the handler runs this,
                                // not right away.
                                handler.post(new AssignRunnable(callbackHolder, token));
                                try {
                                    if (isApi26Or27) {
                                        method.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posted in finally so the callbacks are unregistered even
                                    // when the relaunch throws. It is posted after the token
                                    // assignment, so it follows that one in the handler's queue.
                                    handler.post(new UnregisterCallbacksRunnable(application, callbackHolder));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                activity.recreate();
                return;
            }
            case 1:
                ((F2.k_2) instance).getActivity();
                return;
            case 2:
                PreferencesManager.getInstance(((MainActivity) instance).getApplicationContext()).resetBluetoothSettings();
                return;
            case 3: {
                Reference reference = (WeakReference) instance;
                ((RequestClient) reference.get()).execute(null, new WeakReferenceCallback(1, reference));
                return;
            }
            case 4: {
                MainActivity mainActivity = ((ShowAdTask) instance).activity;
                try {
                    ExpandableMotionLayout expandableMotionLayout = mainActivity.expandableLayout;
                    if (expandableMotionLayout != null) {
                        expandableMotionLayout.transitionToState(expandableMotionLayout.stateId);
                    }
                    return;
                }
                catch (Exception e) {
                    // Failures are reported only when the activity still has an application, and
                    // are otherwise dropped.
                    if (mainActivity.getApplication() != null) {
                        ErrorReporter.reportException(mainActivity.getApplication(), e);
                        return;
                    }
                    return;
                }
            }
            case 5: {
                LocationFragment locationFragment = (LocationFragment) instance;
                locationFragment.showProvinces(locationFragment.savedProvinces);
                return;
            }
            case 6: {
                Z4.n_2.a_2 keysMapHolder = (Z4.n_2.a_2) instance;
                Map<String, String> keys = null;
                // Cleared before taking the lock.
                keysMapHolder.b.set(null);
                synchronized (keysMapHolder) {
                    // The map is taken only while the mark is set. Clearing the mark but keeping
                    // the reference means a second run finds nothing to send until the mark is set
                    // again.
                    if (keysMapHolder.a.isMarked()) {
                        keys = keysMapHolder.a.getReference().a();
                        AtomicMarkableReference<Z4.d_2> atomicMarkableReference = keysMapHolder.a;
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                // The send happens outside the lock, so other users of the holder are not held up
                // by it.
                if (keys != null) {
                    Z4.n_2 owner = keysMapHolder.this$0;
                    owner.a.g(owner.c, keys, keysMapHolder.c);
                }
                return;
            }
            case 7: {
                ComponentActivity.e_2 holder = (ComponentActivity.e_2) instance;
                Runnable runnable = holder.y;
                if (runnable != null) {
                    // The pending runnable runs at most once per assignment. It is cleared only
                    // after it returns, so if it throws it stays set.
                    runnable.run();
                    holder.y = null;
                    return;
                }
                return;
            }
            case 8:
                SmallAppWidget.updateWidgets(((MainApplication) instance).getApplicationContext());
                return;
            case 9:
                PreferencesManager.getInstance(((PreferencesActivity) instance).getApplicationContext()).resetBluetoothSettings();
                return;
            case 10: {
                // Loads the preference values into the manager's cached fields
                final PreferencesManager preferencesManager = (PreferencesManager) instance;
                // Each inline read fills its field only while the field is null, so a value
                // already cached is never overwritten.
                if (preferencesManager.baseUrl == null) {
                    preferencesManager.baseUrl = preferencesManager.preferences.getString("BaseUrl", "https://service.example/WebServices/");
                }
                preferencesManager.getLastSync();
                if (preferencesManager.adEnabled == null) {
                    preferencesManager.adEnabled = preferencesManager.preferences.getBoolean("AdEnabled", true);
                }
                preferencesManager.adEnabled.booleanValue();
                preferencesManager.getLastInterstitialTime();
                preferencesManager.getInterstitialIntervalCount();
                preferencesManager.getInterstitialIntervalTime();
                preferencesManager.getInterstitialForceTime();
                preferencesManager.getNumberPageviews();
                if (preferencesManager.splashScreenMaxWaitTimeInMs == null) {
                    preferencesManager.splashScreenMaxWaitTimeInMs = preferencesManager.preferences.getLong("SplashScreenMaxWaitTimeInMs", 1200L);
                }
                if (preferencesManager.swipePlayerEnabled == null) {
                    preferencesManager.swipePlayerEnabled = preferencesManager.preferences.getBoolean("SwipePlayerEnabled", false);
                }
                preferencesManager.swipePlayerEnabled.booleanValue();
                preferencesManager.getAutoPlayByBluetoothDevices();
                preferencesManager.getAutoStopByBluetoothDisconnection();
                preferencesManager.getRatingInterval();
                preferencesManager.getKeepScreenOnInPlayActivity();
                preferencesManager.getUseExtendedListItemInMainActivity();
                preferencesManager.getLocale();
                preferencesManager.getAppTheme();
                if (preferencesManager.shutdownAlarmTime == null) {
                    long j = preferencesManager.preferences.getLong("ShutdownAlarmTime", 0L);
                    // A stored value of 0 or less means no alarm. For example, 0 leaves the field
                    // null instead of holding a calendar at the epoch.
                    if (j > 0) {
                        calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(j);
                    }
                    preferencesManager.shutdownAlarmTime = calendar;
                }
                preferencesManager.getNavigationData();
                preferencesManager.getMainActivity();
                preferencesManager.getShowBigPlayerViewOnMediaChange();
                preferencesManager.getShowAlbumImages();
                if (preferencesManager.interstitialByChangingPrevNext == null) {
                    preferencesManager.interstitialByChangingPrevNext = preferencesManager.preferences.getBoolean("InterstitialByChangingPrevNext", false);
                }
                preferencesManager.interstitialByChangingPrevNext.booleanValue();
                if (preferencesManager.interstitialWhenPlayClicked == null) {
                    preferencesManager.interstitialWhenPlayClicked = preferencesManager.preferences.getBoolean("InterstitialWhenPlayClicked", false);
                }
                preferencesManager.interstitialWhenPlayClicked.booleanValue();
                preferencesManager.isSslFixNeeded();
                preferencesManager.getImageUrl();
                preferencesManager.preferences.getBoolean("autoPlayByAppStart", false);
                preferencesManager.preferences.getBoolean("autoStopByAppClose", false);
                return;
            }
            case 11:
                ((e0_2) instance).c(false);
                return;
            case 12: {
                View view = (View) instance;
                Context context = view.getContext();
                Object systemService = null;
                if (Build.VERSION.SDK_INT >= 23) {
                    systemService = G.a_2.b_2.b(context, InputMethodManager.class);
                } else {
                    String serviceName;
                    if (Build.VERSION.SDK_INT >= 23) {
                        serviceName = G.a_2.b_2.c(context, InputMethodManager.class);
                    } else {
                        serviceName = G.a_2.g_2.a.get(InputMethodManager.class);
                    }
                    if (serviceName != null) {
                        systemService = context.getSystemService(serviceName);
                    }
                }
                ((InputMethodManager) systemService).showSoftInput(view, 1);
                return;
            }
            // Every type not matched above, including any unexpected value, is treated as a media
            // controller holder.
            default:
                ((MediaControllerHolder) instance).startProgressUpdates();
                return;
        }
    }
}
