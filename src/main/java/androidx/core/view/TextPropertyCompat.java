/*
 * Adapts a view's accessibility pane title to the property machinery. It reads and writes the
 * title as a CharSequence through ViewCompat.Api28Impl, and a write is wanted only when the text
 * changes.
 */
package androidx.core.view;

import android.text.TextUtils;
import android.view.View;

public final class TextPropertyCompat extends ViewCompat.AccessibilityViewProperty {
    public TextPropertyCompat(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object frameworkGet(View view) {
        return ViewCompat.Api28Impl.getAccessibilityPaneTitle(view);
    }

    @Override // ViewSupport.ViewProperty
    public final void frameworkSet(View view, Object obj) {
        ViewCompat.Api28Impl.setAccessibilityPaneTitle(view, (CharSequence) obj);
    }

    /**
     * TextUtils.equals treats two nulls as equal and otherwise compares the characters, so an
     * unchanged title with a different CharSequence type still reports no update.
     */
    @Override // ViewSupport.ViewProperty
    public final boolean shouldUpdate(Object obj, Object obj2) {
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
