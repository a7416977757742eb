/*
 * Resolves theme attributes to colours and drawables, and chooses theme resource ids from a theme
 * mode. The mode is read once from PreferencesManager and cached in a static field. applyTheme
 * maps a base theme id and that mode to a variant theme, then sets it on both the activity and its
 * application. getThemeResId picks between two ids by the same mode, and mode values other than 20
 * and 10 get the same choice as 0.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import idu.com.radio.radyoturk.preferences.PreferencesManager;

public final class SettingsStore {

    public static int resolveColorAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);
        // With resolveRefs true, a non-zero resourceId means the attribute points at a colour
        // resource, which is loaded with the theme. Otherwise data holds the colour value itself.
        if (typedValue.resourceId != 0)
            return ResourcesCompat.getColor(context.getResources(), typedValue.resourceId, theme);
        else {
            return typedValue.data;
        }
    }

    public static int getThemeResId(Context context) {
        // Only mode 20 selects the first id; 10, 0 and any other value get the second.
        return getThemeMode(context) == 20 ? 2132017538 : 2132017537;
    }

    /** The dialog theme, under the name most callers use: the same as getThemeResId. */
    public static int getDialogTheme(Context context) {
        return getThemeResId(context);
    }

    /** The dialog theme under the name the alarm-editor dialogs use: the same as getThemeResId. */
    public static int themedContext(Context context) {
        return getThemeResId(context);
    }

    /** The colour of a theme attribute, under the name some callers use: resolveColorAttr. */
    public static int getColor(Context context, int attr) {
        return resolveColorAttr(context, attr);
    }

    public static Drawable resolveDrawableAttr(Context context, Integer attr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);
        // An attribute with no resource behind it gives null. The drawable comes back untinted,
        // because no colour attribute is passed.
        return typedValue.resourceId != 0 ? getTintedDrawable(context, typedValue.resourceId, null) : null;
    }

    public static Drawable getTintedDrawable(Context context, int id, Integer colorAttr) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        Drawable drawable = ResourcesCompat.getDrawable(resources, id, theme);
        if (drawable != null && colorAttr != null) {
            int c = resolveColorAttr(context, colorAttr);
            // SRC_IN keeps the drawable's shape and alpha and replaces its colours with c.
            drawable.setColorFilter(c, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    /**
     * -1 means the mode has not been read yet. After the first read, the preference is not
     * consulted again unless this field is set back to -1.
     */
    public static int cachedThemeMode = -1;
    public static int getThemeMode(Context context) {

        if (cachedThemeMode == -1)
            cachedThemeMode = PreferencesManager.getInstance(context.getApplicationContext()).getThemeMode();
        return cachedThemeMode;
    }

    // picks the theme variant of the given base theme for the saved theme mode
    public static void applyTheme(Activity activity, int base) {
        int finalA = 0;
        Context ctx = activity.getApplicationContext();
        // This base theme gets one fixed variant, whatever the mode.
        if (base==2132017531){
            finalA = 2132017680;
        }
        else if (base == 2132017532) {
            int m = getThemeMode(ctx);
            switch (m) {
                case 20:
                    finalA = 2132017713;
                    break;
                case 10:
                    finalA = 2132017704;
                    break;
                default:
                // default falls through to case 0, so an unknown mode gets the same theme as mode
                // 0.
                case 0:
                    finalA = 2132017682;
                    break;
            }
        }else if (base == 2132017533) {
            int m = getThemeMode(ctx);
            switch (m) {
                case 20:
                    finalA = 2132017714;
                    break;
                case 10:
                    finalA = 2132017706;
                    break;
                default:
                case 0:
                    finalA = 2132017683;
                    break;
            }

        }else if (base == 2132017530) {
            int m = getThemeMode(ctx);
            switch (m) {
                case 20:
                    finalA = 2132017712;
                    break;
                case 10:
                    finalA = 2132017703;
                    break;
                default:
                case 0:
                    finalA = 2132017679;
                    break;
            }
        }else if (base==2132017529){
            int m = getThemeMode(ctx);
            switch (m) {
                case 20:
                    finalA = 2132017710;
                    break;
                case 10:
                    finalA = 2132017701;
                    break;
                default:
                case 0:
                    finalA = 2132017677;
                    break;
            }

        }else {
            // Any base id not matched above uses this table.
            int m = getThemeMode(ctx);
            switch (m) {
                case 20:
                    finalA = 2132017709;
                    break;
                case 10:
                    finalA = 2132017700;
                    break;
                default:
                case 0:
                    finalA = 2132017676;
                    break;
            }
        }

        if (finalA==0) finalA = 2132017676;
        activity.setTheme(finalA);
        // The application's theme is set too, so contexts derived from the application get the
        // same variant.
        activity.getApplication().setTheme(finalA);
    }
}
