/*
 * Immutable value holding a video frame's width, height, rotation in degrees and pixel ratio, with
 * value equality over all four fields.
 */
package app.playback.tasks;

public final class ChannelEvent {
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final float pixelRatio;

    /**
     * The ratio comes first, unlike the field order, followed by width, height and rotation.
     */
    public ChannelEvent(float pixelRatio, int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof ChannelEvent) {
            ChannelEvent e = (ChannelEvent) other;
            // The floats are compared with ==, so a NaN ratio never equals itself while 0.0 and
            // -0.0 compare equal.
            return this.width == e.width
                    && this.height == e.height
                    && this.rotationDegrees == e.rotationDegrees
                    && this.pixelRatio == e.pixelRatio;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from a fixed seed and folds each field in with the factor 31; the float enters
        // through its raw bit pattern.
        int c = 217;
        c = c + width;
        c = 31 * c + height;
        c = 31 * c + rotationDegrees;
        float ratio = this.pixelRatio;
        int bits = Float.floatToRawIntBits(ratio);
        return c * 31 + bits;
    }
}
