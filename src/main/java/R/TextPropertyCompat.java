package R;

import android.text.TextUtils;
import android.view.View;

public final class TextPropertyCompat extends ViewSupport.ViewProperty {
    public TextPropertyCompat(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object getValue(View view) {
        return ViewSupport.PropertyAccessors.getText(view);
    }

    @Override // ViewSupport.ViewProperty
    public final void setValue(View view, Object obj) {
        ViewSupport.PropertyAccessors.setText(view, (CharSequence) obj);
    }

    /**
     * TextUtils.equals compares content and treats two nulls as equal. Null against an empty
     * string still counts as a change.
     */
    @Override // ViewSupport.ViewProperty
    public final boolean hasChanged(Object obj, Object obj2) {
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
