/*
 * An InsetsApplier that returns its argument unchanged, null included.
 */
package R;

import androidx.core.view.ContentInfoCompat;

public final class NoOpInsetsApplier implements InsetsApplier {
    @Override
    public final ContentInfoCompat apply(ContentInfoCompat insets) {
        return insets;
    }
}
