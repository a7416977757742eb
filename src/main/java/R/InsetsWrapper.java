/*
 * Chooses a view wrapper by platform level. On SDK 30 and above the constructor builds an
 * Api30Wrapper and also sets its targetView to the same view. Below 30 it builds a LegacyWrapper,
 * which only holds the view.
 */
package R;

import android.os.Build;
import android.view.View;

public final class InsetsWrapper {

    public static class BaseWrapper {
    }

    public static final class Api30Wrapper extends LegacyWrapper {
        public View targetView;

        public Api30Wrapper(View view) {
            super(view);
        }
    }

    public static class LegacyWrapper extends BaseWrapper {
        public final View view;

        public LegacyWrapper(View view) {
            this.view = view;
        }
    }

    public InsetsWrapper(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            new Api30Wrapper(view).targetView = view;
        } else {
            new LegacyWrapper(view);
        }
    }
}
