package R;

/**
 * Transforms the given insets and returns the insets to pass on.
 */
public interface InsetsApplier {
    ViewInsets apply(ViewInsets insets);
}
