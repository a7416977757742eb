// Stand-in for Google Mobile Ads (not served): an ad view's controller. No ad is loaded here, so it
// never has an ad manager.
package adsclient;

public class AdViewController {
    public AdManagerBinder manager;
}
