// Stand-in for Google Mobile Ads (not served): AdSize.
package ads.core;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    /** Width in dp. */
    public final int width;
    /** Height in dp. */
    public final int height;
    /** Whether this is an adaptive banner size. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
