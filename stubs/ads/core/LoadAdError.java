// Stand-in for Google Mobile Ads (not served): LoadAdError.
package ads.core;

public final class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
