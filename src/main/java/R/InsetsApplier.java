/*
 * A single step that takes a ContentInfoCompat and returns one to use in its place.
 */
package R;

import androidx.core.view.ContentInfoCompat;

public interface InsetsApplier {
    ContentInfoCompat apply(ContentInfoCompat insets);
}
