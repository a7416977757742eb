/*
 * Runs one of several unrelated deferred actions on a single captured object, chosen by an integer
 * code fixed at construction, so one Runnable class serves many call sites. Each branch casts
 * instance to the class it expects, so a code paired with the wrong object fails with a
 * ClassCastException only when run. The branches share no state beyond the two final fields, and
 * each returns right after its work; types 1, 7 and 11 do nothing.
 */
package app.dispatch3;

import app.click.MainActivity;
import app.click.MainActivity.ShowAdTask;
import app.browse.LocationFragment;
import app.ads.ErrorReporter;
import app.playback.MediaControllerHolder;
import permissions.RequestClient;
import app.callback.WeakReferenceCallback;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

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


public final class PositiveAction implements Runnable {
    /**
     * Selects the branch in run: values 0 to 12 have their own cases, and every other value,
     * negative ones included, takes the default.
     */
    public final int type;
    /**
     * Target of the action; its required class depends on type, e.g. type 8 needs a
     * MainApplication and type 12 a View.
     */
    public final Object instance;

    public PositiveAction(int i, Object obj) {
        this.type = i;
        this.instance = obj;
    }

    @Override
    public final void run() {
        // Starts null so case 10 stores null as the shutdown alarm when no positive time is saved;
        // no other branch uses it.
        Calendar calendar = null;
        switch (type) {
            case 0: {
                Activity activity = (Activity) instance;
                // A finishing activity is left alone so it is not rebuilt while it closes.
                if (activity.isFinishing()) {
                    return;
                }
                // ActivityCompat recreates directly from API 28 and relaunches through the
                // activity thread below it, registering and removing its lifecycle callbacks.
                ActivityCompat.recreate(activity);
                return;
            }
            case 1:
                // Type 1 ran a library task (F2.k_2.l) that no code of the app creates.
                return;
            case 2:
                // Same reset as type 9, reached from the main screen instead of the preferences
                // screen.
                PreferencesManager.getInstance(((MainActivity) instance).getApplicationContext()).resetBluetoothSettings();
                return;
            case 3: {
                // The referent is read once and used directly, so the client must still be
                // reachable when this runs; the same weak reference is handed on to the callback
                // with code 1.
                Reference reference = (WeakReference) instance;
                ((RequestClient) reference.get()).execute(null, new WeakReferenceCallback(1, reference));
                return;
            }
            case 4: {
                MainActivity mainActivity = ((ShowAdTask) instance).activity;
                try {
                    ExpandableMotionLayout expandableMotionLayout = mainActivity.expandableLayout;
                    // With no layout yet, the transition is skipped; otherwise it moves to the
                    // layout's stored stateId.
                    if (expandableMotionLayout != null) {
                        expandableMotionLayout.transitionToState(expandableMotionLayout.stateId);
                    }
                    return;
                }
                catch (Exception e) {
                    // Failures in the transition are reported only when the activity still has an
                    // application; otherwise they are dropped, and run never rethrows them.
                    if (mainActivity.getApplication() != null) {
                        ErrorReporter.reportException(mainActivity.getApplication(), e);
                        return;
                    }
                    return;
                }
            }
            case 5: {
                LocationFragment locationFragment = (LocationFragment) instance;
                // Shows the provinces the fragment already holds in savedProvinces.
                locationFragment.showProvinces(locationFragment.savedProvinces);
                return;
            }
            case 6: {
                Z4.n_2.a_2 keysMapHolder = (Z4.n_2.a_2) instance;
                Map<String, String> keys = null;
                // b is cleared before the lock is taken, whatever the mark says.
                keysMapHolder.b.set(null);
                synchronized (keysMapHolder) {
                    // Only a marked reference yields a map, and the mark is cleared in the same
                    // locked block, so of two runs with no new mark between them only the first
                    // gets keys.
                    if (keysMapHolder.a.isMarked()) {
                        keys = keysMapHolder.a.getReference().a();
                        AtomicMarkableReference<Z4.d_2> atomicMarkableReference = keysMapHolder.a;
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                // The owner call runs outside the lock and is skipped when nothing was marked.
                if (keys != null) {
                    Z4.n_2 owner = keysMapHolder.this$0;
                    owner.a.g(owner.c, keys, keysMapHolder.c);
                }
                return;
            }
            case 7: {
                // The pending report-fully-drawn runnable is run and cleared by ComponentActivity's
                // own executor, so nothing is left to do here.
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
                // Each null check loads a field at most once: a field already set keeps its value
                // and the stored preference is not read again.
                if (preferencesManager.baseUrl == null) {
                    preferencesManager.baseUrl = preferencesManager.preferences.getString("BaseUrl", "https://service.example/WebServices/");
                }
                // The return values of these getters are discarded.
                preferencesManager.getLastSync();
                if (preferencesManager.adEnabled == null) {
                    preferencesManager.adEnabled = preferencesManager.preferences.getBoolean("AdEnabled", true);
                }
                // Unboxing here cannot meet null, because the block above fills the field when it
                // is empty.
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
                    // A saved time of 0, the default when the key is missing, or any negative
                    // value leaves calendar null; e.g. 1000 becomes a Calendar set one second
                    // after the epoch.
                    long j = preferencesManager.preferences.getLong("ShutdownAlarmTime", 0L);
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
                // These two flags are read and dropped without being cached in any field.
                preferencesManager.preferences.getBoolean("autoPlayByAppStart", false);
                preferencesManager.preferences.getBoolean("autoStopByAppClose", false);
                return;
            }
            case 11:
                // Tooltips are shown by AppCompat's TooltipCompat itself.
                return;
            case 12: {
                View view = (View) instance;
                Context context = view.getContext();
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested as an
                // implicit rather than forced show.
                Object systemService = ContextCompat.getSystemService(context, InputMethodManager.class);
                ((InputMethodManager) systemService).showSoftInput(view, 1);
                return;
            }
            // Any type outside 0 to 12 arrives here and requires a MediaControllerHolder.
            default:
                ((MediaControllerHolder) instance).startProgressUpdates();
                return;
        }
    }
}
