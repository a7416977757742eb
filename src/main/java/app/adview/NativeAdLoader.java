/*
 * Both arguments are plain Object; what they hold is up to each implementation.
 */
package app.adview;

/**
 * Something that loads a native ad into its screen; the arguments may be null.
 */
public interface NativeAdLoader {
    void loadNativeAd(Object request, Object listener);
}
