// Stand-in for Google Mobile Ads (not served): the ad view's controller.
package adclient;

public final class AdLoader {
    /** The remote ad manager; none, as the stand-in loads no ads. */
    public AdListener listener;
}
