package app.core;

import splash.SplashController;

/**
 * Keep-on-screen condition of the splash screen. Kind 14 (the only kind) never holds the splash:
 * the splash activity shows its own progress while it loads.
 */
public final class AlarmViewModel implements SplashController.KeepCondition {
    public final int kind;

    public AlarmViewModel(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeep() {
        return false;
    }
}
