/*
 * Returns the package name that owns a fixed resource id, falling back to the context's own
 * package name when that resource cannot be found.
 */
package app.async;

import android.content.Context;
import android.content.res.Resources;

public final class PackageNameResolver {
    public static String resolvePackageName(Context context) {
        String packageName;
        try {
            packageName = context.getResources().getResourcePackageName(2131951806);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
