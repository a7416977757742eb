/*
 * Adapts a view's state description to the property machinery by calling the View getter and
 * setter directly. Updates are reported only when the text differs.
 */
package androidx.core.view;

import android.text.TextUtils;
import android.view.View;

public final class TextPropertyCompatApi extends ViewCompat.AccessibilityViewProperty {
    public TextPropertyCompatApi(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object frameworkGet(View view) {
        return view.getStateDescription();
    }

    @Override // ViewSupport.ViewProperty
    public final void frameworkSet(View view, Object obj) {
        view.setStateDescription((CharSequence) obj);
    }

    /**
     * Null-safe text comparison: two nulls count as equal, and two sequences with the same
     * characters report no change.
     */
    @Override // ViewSupport.ViewProperty
    public final boolean shouldUpdate(Object obj, Object obj2) {
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
