package R;

import android.text.TextUtils;
import android.view.View;

public final class TextPropertyCompatApi extends ViewSupport.ViewProperty {
    public TextPropertyCompatApi(int key, Class cls, int eventType, int sdkLevel) {
        super(key, cls, eventType, sdkLevel);
    }

    @Override // ViewSupport.ViewProperty
    public final Object getValue(View view) {
        return ViewSupport.TextAccessors.getText(view);
    }

    @Override // ViewSupport.ViewProperty
    public final void setValue(View view, Object obj) {
        ViewSupport.TextAccessors.setText(view, (CharSequence) obj);
    }

    /**
     * Compares by content, and two nulls count as equal. Null against an empty string is reported
     * as changed.
     */
    @Override // ViewSupport.ViewProperty
    public final boolean hasChanged(Object obj, Object obj2) {
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
