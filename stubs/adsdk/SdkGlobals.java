// Stand-in for Google Mobile Ads (not served): the SDK's registry of its services.
package adsdk;

import app.ads.ErrorReporter;

public final class SdkGlobals {
    public static final SdkGlobals instance = new SdkGlobals();

    /** Opens ad overlays. */
    public ErrorReporter reporter;
}
