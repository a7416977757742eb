/*
 * Returns false on every poll regardless of kind, so the system splash goes at its first check and
 * never waits on this object.
 */
package app.core;

import androidx.core.splashscreen.SplashScreen;

/**
 * Keep-on-screen condition of the splash screen. Kind 14 (the only kind) never holds the splash:
 * the splash activity shows its own progress while it loads.
 */
public final class AlarmViewModel implements SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public AlarmViewModel(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }
}
