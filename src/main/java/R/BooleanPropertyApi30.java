package R;

import android.view.View;

public final class BooleanPropertyApi30 extends ViewSupport.ViewProperty {
    public BooleanPropertyApi30(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object getValue(View view) {
        return ViewSupport.PropertyAccessors.getApi30Flag(view);
    }

    @Override // ViewSupport.ViewProperty
    public final void setValue(View view, Object obj) {
        ViewSupport.PropertyAccessors.setApi30Flag(view, (Boolean) obj);
    }

    /**
     * Null counts as false, so null against FALSE is no change. Only a differing truth value
     * counts, for example null against TRUE.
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
