// Stand-in for Google Mobile Ads (not served): the SDK's registry of its services.
package adservices;

import adoverlay.OverlayLauncher;

import handlers.MainHandler;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
    public final MainHandler mainHandler = new MainHandler();
}
