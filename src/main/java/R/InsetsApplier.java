package R;

import androidx.core.view.ContentInfoCompat;

/**
 * Transforms the given content payload and returns the payload to pass on.
 */
public interface InsetsApplier {
    ContentInfoCompat apply(ContentInfoCompat insets);
}
