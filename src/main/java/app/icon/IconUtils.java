/*
 * Loads the drawable through AppCompatResources, which also inflates vector drawables, and returns
 * null when no drawable comes back.
 */
package app.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinted icons for the battery screens.
 */
public final class IconUtils {
    /**
     * The tint is the theme's value of colorAttr when the theme sets it, else color; with neither
     * the drawable keeps its own colours.
     */
    public static Drawable getIcon(Context context, int drawableRes, Integer colorAttr, Integer color) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        Integer tint = color;
        TypedValue value = new TypedValue();
        if (colorAttr != null && context.getTheme().resolveAttribute(colorAttr, value, true)) {
            // An attribute pointing to a colour resource has a non-zero resourceId and is read
            // through ContextCompat.getColor. A literal colour has resourceId 0 and its ARGB value
            // in data.
            tint = value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        // Example: with colorAttr unresolved and color null, tint stays null and the drawable is
        // returned untinted.
        if (tint != null) {
            DrawableCompat.setTint(drawable, tint);
        }
        return drawable;
    }
}
