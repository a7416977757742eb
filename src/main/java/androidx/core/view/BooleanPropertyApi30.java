/*
 * Adapts the screen-reader-focusable flag to the accessibility property machinery. Reads and
 * writes go through ViewCompat.Api28Impl. shouldUpdate asks for a write only when the old and new
 * values differ once null is read as false.
 */
package androidx.core.view;

import android.view.View;

public final class BooleanPropertyApi30 extends ViewCompat.AccessibilityViewProperty {
    public BooleanPropertyApi30(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object frameworkGet(View view) {
        return ViewCompat.Api28Impl.isScreenReaderFocusable(view);
    }

    @Override // ViewSupport.ViewProperty
    public final void frameworkSet(View view, Object obj) {
        ViewCompat.Api28Impl.setScreenReaderFocusable(view, (Boolean) obj);
    }

    /**
     * Both values become a plain boolean with null counted as false, so null against false returns
     * false (no update) and null against true returns true.
     */
    @Override // ViewSupport.ViewProperty
    public final boolean shouldUpdate(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        Boolean bool2 = (Boolean) obj2;
        boolean secondSet = false;
        boolean firstSet = bool != null && bool.booleanValue();
        if (bool2 != null && bool2.booleanValue()) {
            secondSet = true;
        }
        return !(firstSet == secondSet);
    }
}
