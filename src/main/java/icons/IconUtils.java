/*
 * Loads a drawable and tints it with a colour from the current theme, or with a given colour when
 * the theme lacks it.
 */
package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinted icons for the data usage screens.
 */
public final class IconUtils {
    /**
     * The drawable tinted with the theme's colour attribute, or with fallbackColor when the theme
     * does not set it.
     */
    public static Drawable createIcon(Context context, @DrawableRes int drawableRes, @AttrRes int colorAttr, @ColorInt int fallbackColor) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            // ContextCompat.getDrawable may return null; the method then returns null without
            // tinting, and callers must handle that.
            return null;
        }
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references, so value.data holds the
        // colour; a theme without the attribute returns false and fallbackColor is used.
        int color = context.getTheme().resolveAttribute(colorAttr, value, true) ? value.data : fallbackColor;
        // mutate gives the drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
