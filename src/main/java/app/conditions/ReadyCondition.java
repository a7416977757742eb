/*
 * shouldKeepOnScreen returns false whatever the kind, so the splash may leave at the first check
 * it makes.
 */
package app.conditions;

import androidx.core.splashscreen.SplashScreen;

/**
 * Keep-on-screen condition set once the consent check has started. Kind 10 (the only kind) never
 * holds the splash, so the consent screens can show.
 */
public final class ReadyCondition implements SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public ReadyCondition(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }
}
