package R;

import android.view.View;

public final class BooleanPropertyLegacy extends ViewSupport.ViewProperty {
    public BooleanPropertyLegacy(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object getValue(View view) {
        return ViewSupport.PropertyAccessors.getLegacyFlag(view);
    }

    @Override // ViewSupport.ViewProperty
    public final void setValue(View view, Object obj) {
        ViewSupport.PropertyAccessors.setLegacyFlag(view, (Boolean) obj);
    }

    /**
     * Null is read as false, so null against FALSE is unchanged. A change needs a differing truth
     * value, for example FALSE against TRUE.
     */
    @Override // ViewSupport.ViewProperty
    public final boolean hasChanged(Object obj, Object obj2) {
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
