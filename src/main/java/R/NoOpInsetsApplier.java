package R;

/**
 * Passes insets through unchanged, returning the same instance it received.
 */
public final class NoOpInsetsApplier implements InsetsApplier {
    @Override
    public final ViewInsets apply(ViewInsets insets) {
        return insets;
    }
}
