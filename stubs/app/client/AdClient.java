// Stand-in for Google Mobile Ads (not served): the ad view's client.
package app.client;

public final class AdClient {
    /** The remote ad manager; none, as the stand-in loads no ads. */
    public AdManager manager;
}
