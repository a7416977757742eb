// Stand-in for androidx core-splashscreen's SplashScreen (not in the build): only its
// keep-on-screen condition type.
package splash;

public final class SplashController {
    /** SplashScreen.KeepOnScreenCondition. */
    public interface KeepCondition {
        boolean shouldKeep();
    }
}
