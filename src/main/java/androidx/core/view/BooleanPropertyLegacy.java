/*
 * Adapts the accessibility-heading flag to the same property machinery. Get and set go through
 * ViewCompat.Api28Impl, and the comparison below decides whether a new value is worth writing.
 */
package androidx.core.view;

import android.view.View;

public final class BooleanPropertyLegacy extends ViewCompat.AccessibilityViewProperty {
    public BooleanPropertyLegacy(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object frameworkGet(View view) {
        return ViewCompat.Api28Impl.isAccessibilityHeading(view);
    }

    @Override // ViewSupport.ViewProperty
    public final void frameworkSet(View view, Object obj) {
        ViewCompat.Api28Impl.setAccessibilityHeading(view, (Boolean) obj);
    }

    /**
     * A missing Boolean counts as false, so only a real change of the effective flag reports an
     * update; for example, false then null gives false, and null then true gives true.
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
