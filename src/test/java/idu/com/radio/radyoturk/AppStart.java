/*
 * Test helpers that bring the app up through its real entry points under Robolectric. useService
 * writes the service's address where the app reads it. toMainScreen then runs the splash until it
 * starts the main screen, registers the player service's binder, builds the main screen from the
 * splash's intent and records the player's media session for the session shadows. settle runs
 * main-thread work while real time passes for background threads, and pass also advances the
 * looper clock so delayed posts fire. openUpgradeScreenOwning adds a purchase before the upgrade
 * screen looks purchases up.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Looper;
import android.service.media.MediaBrowserService;

import com.android.billingclient.api.Purchase;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.billing.BillingManager;
import idu.com.radio.radyoturk.AdHelper.BillingActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** Starts the app the way a person does: the splash against the station service, then the screen it opens. */
public final class AppStart {
    /**
     * Static helpers only; no instances.
     */
    private AppStart() {
    }

    /**
     * Points the app at the service; the address the app cached gives way to it. The preferences
     * manager may be the one an earlier test of the class made, still reading that test's settings.
     */
    public static void useService(StationService service) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the address is stored before the splash starts.
        context.getSharedPreferences("RADIOAUSTRIA", Context.MODE_PRIVATE).edit()
                .putString("BaseUrl", service.base()).commit();
        PreferencesManager.getInstance(context).baseUrl = service.base();
    }

    /**
     * Runs the main looper and waits for background work until the activity starts another screen.
     * The looper's clock goes on with the wait, so delayed posts (the splash's wait for an ad) run.
     */
    public static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        // Up to 300 rounds of about 50 ms each, some 15 seconds, before the assertion fails.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // The real sleep lets background threads make progress; idleFor then moves the
                // main looper's clock by the same 50 ms.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        assertNotNull("no screen was opened", next);
        return next;
    }

    /** Lets background work finish for a while, running what it posts to the main thread. */
    public static void settle(long millis) throws InterruptedException {
        // Rounds of 50 ms each, so 500 gives 10 rounds. The looper clock does not move here, so
        // posts delayed past now stay queued.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs whatever the final sleep let background threads post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As settle, and the clock moves on with the waiting, as a device's does: timed work such as the player's runs. */
    public static void pass(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            // idleFor advances the clock by 50 ms and runs everything due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the player service and hands its binder to whoever binds it, as the system would. */
    public static ServiceController<RadioPlayerService> playerService() {
        Context context = RuntimeEnvironment.getApplication();
        // Created only, not started; the service is just ready to be bound.
        ServiceController<RadioPlayerService> controller = Robolectric.buildService(RadioPlayerService.class).create();
        // The binder returned for the media browser interface is what any bindService to this
        // component receives, so it must be registered before a screen binds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, RadioPlayerService.class),
                controller.get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        return controller;
    }

    /** From the splash to the main screen, with the stations synced from the service. */
    public static ActivityController<MainActivityDrawerNavigation> toMainScreen(StationService service) throws InterruptedException {
        useService(service);
        // setup runs create, start and resume on the splash.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForNextActivity(splash.get());
        // Registered after the splash has moved on and before the main screen is built, so the
        // main screen's bind finds it.
        ServiceController<RadioPlayerService> player = playerService();
        ActivityController<MainActivityDrawerNavigation> main = Robolectric.buildActivity(MainActivityDrawerNavigation.class, next).setup();
        settle(1000);
        // The player's media session is handed to SessionLink once the main screen has settled.
        SessionLink.session = (MediaSession) player.get().mediaSession.getMediaSession();
        return main;
    }

    /**
     * The store holds a subscription of the user (the test's own call to the billing stand-in),
     * then the upgrade screen opens and looks the purchases up. The stand-in cannot sign with
     * Play's key: the purchase carries a signature of some other key, which the app must refuse.
     */
    public static ActivityController<BillingActivity> openUpgradeScreenOwning(String purchaseJson) throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Only created here; start and resume come after the purchase is added, so the lookup on
        // opening sees it.
        ActivityController<BillingActivity> screen = Robolectric.buildActivity(BillingActivity.class, new Intent(app, BillingActivity.class)).create();
        Signature signer = Signature.getInstance("SHA1withRSA");
        // A fresh RSA key pair is made on each call, so the signature is valid but belongs to a
        // key the app does not hold.
        signer.initSign(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        // getBytes uses the platform's default charset.
        signer.update(purchaseJson.getBytes());
        // The purchase, with its Base64 signature, goes straight into the billing client's
        // purchase list.
        app.getBillingManager().billingClient.purchases.add(new Purchase(purchaseJson, Base64.getEncoder().encodeToString(signer.sign())));
        screen.start().resume();
        settle(1000);
        return screen;
    }
}
