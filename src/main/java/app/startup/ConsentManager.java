/*
 * Wraps the activity's core-splashscreen handle. The manager builds one Controller for the
 * activity; init installs the splash screen, and requestTCF sets the condition that keeps it on
 * screen. init must run before requestTCF, since splashScreen is null until then.
 */
package app.startup;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/**
 * The splash screen of the start activity (androidx core-splashscreen): the controller installs it
 * and sets the condition that keeps it on screen.
 */
public final class ConsentManager {
    public final Controller controller;

    public ConsentManager(Activity activity) {
        this.controller = new Controller(activity);
    }

    public static final class Controller {
        private final Activity activity;
        private SplashScreen splashScreen;

        Controller(Activity activity) {
            this.activity = activity;
        }

        /** Installs the splash screen; must run before the activity's super.onCreate. */
        public void init() {
            splashScreen = SplashScreen.installSplashScreen(activity);
        }

        public void requestTCF(SplashScreen.KeepOnScreenCondition condition) {
            splashScreen.setKeepOnScreenCondition(condition);
        }
    }
}
