// Stand-in for androidx core-splashscreen's SplashScreen (not in the build): the activity keeps
// its launch theme until its first frame; no system splash view exists to hold on screen.
package app.startup;

import android.app.Activity;

import splash.SplashController;

public final class ConsentManager {
    public final Controller controller;

    public ConsentManager(Activity activity) {
        this.controller = new Controller();
    }

    /** SplashScreen's implementation: install() and setKeepOnScreenCondition(). */
    public static final class Controller {
        public SplashController.KeepCondition keepCondition;

        public void init() {
        }

        public void requestTCF(SplashController.KeepCondition condition) {
            this.keepCondition = condition;
        }
    }
}
