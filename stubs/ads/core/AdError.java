// Stand-in for Google Mobile Ads (not served): AdError.
package ads.core;

public class AdError {
    /** Error code, e.g. 1 = ad not ready, 3 = no fill. */
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
