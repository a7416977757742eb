// Stand-in for the app-set-id SDK's feature constants (not served).
package app.appsetinfo;

import com.google.android.gms.common.Feature;

public final class AppSetFeatures {
    public static final Feature appSetId = new Feature("app_set_id", 1L);
    public static final Feature[] all = {appSetId};
}
