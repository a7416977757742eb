// Stand-in for Google Mobile Ads (not served): AdLauncherIntentInfoParcel, a link an ad opens.
package adoverlay;

public final class LaunchIntentInfo {
    /** Whether the link opens from the ad's activity. */
    public boolean useActivity;
    public LaunchHandler launchHandler;
}
