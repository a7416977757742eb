/*
 * An immutable width and height pair fixed in the constructor; no range checks are made.
 */
package display;

/**
 * Size in pixels a station icon is loaded at.
 */
public final class DisplayOptions {
    public final int width;
    public final int height;

    public DisplayOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
