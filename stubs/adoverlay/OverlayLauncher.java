// Stand-in for Google Mobile Ads (not served): the SDK's launcher of ad links. The stand-in
// serves no ads, so there is never a link to open.
package adoverlay;

import android.content.Context;

public final class OverlayLauncher {
    /** Opens the ad's link; there is none, so nothing opens. Returns whether something opened. */
    public static boolean launch(Context context, LaunchIntentInfo info, Object target, LaunchHandler handler) {
        return false;
    }
}
