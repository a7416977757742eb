/*
 * Builds and updates the layered background of a MaterialButton from the helper's shape, tint,
 * stroke, ripple and inset fields. updateBackground puts the layers together, sets them on the
 * button and keeps the outer drawable in layerDrawable. getMaterialShapeDrawable and
 * getStrokeShape then take the inner shapes back out by layer index, so they return null until
 * updateBackground has run. Their indices must match the layer order updateBackground creates.
 * updateShapeAppearance, updateInsets and updateShapeProperties change the fields, then either
 * rebuild the background or restyle the layers already in place.
 */
package ui.button;

import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.ripple.RippleDrawableCompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import com.google.android.material.ripple.RippleUtils;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import idu.com.radio.radyoturk.R;

public final class MaterialButtonHelper {
    /**
     * Fixed to true, so updateBackground takes the RippleDrawable branch and
     * getMaterialShapeDrawable unwraps the inset layer.
     */
    public static final boolean USE_INSET_DRAWABLE = true;
    /**
     * True on API level 22 and below. There, updateShapeAppearance rebuilds the whole background
     * instead of restyling the layers.
     */
    public static final boolean LEGACY_SDK = Build.VERSION.SDK_INT <= 22;
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    /**
     * When true, the surface layer's stroke uses the theme's colorSurface. Otherwise it uses color
     * 0, which is fully transparent.
     */
    public boolean useStrokeColorAttr = false;
    public LayerDrawable layerDrawable;
    public int cornerRadius;

    /**
     * When true, updateInsets only shifts the padding without a rebuild, and updateShapeAppearance
     * skips the legacy rebuild path.
     */
    public boolean suppressInset = false;
    public int strokeWidth;
    public Drawable rippleMask;
    public ColorStateList rippleColor;
    public boolean checkable;
    /**
     * Passed to setElevation on the main shape layer after each rebuild.
     */
    public int alpha;
    public boolean hasBackground = false;
    public boolean shouldUpdateBackground = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * With the ripple layout, the outer drawable has two layers, so index 1 is returned: the
     * ripple mask. With three layers, index 2 holds the mask instead. With fewer than two layers,
     * the result is null.
     */
    public final Shapeable getStrokeShape() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) layerDrawable.getDrawable(2);
            } else {
                return (Shapeable) layerDrawable.getDrawable(1);
            }
        } else {
            return null;
        }
    }

    /**
     * surface true selects the surface layer at index 0; false selects the tinted main shape at
     * index 1, inside the inset's LayerDrawable.
     */
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean surface) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {

            if (MaterialButtonHelper.USE_INSET_DRAWABLE) {

                return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                        .getDrawable(!surface ? 1 : 0);
            }
            return (MaterialShapeDrawable) layerDrawable.getDrawable(!surface ? 1 : 0);
        }

        return null;
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {

        this.shapeAppearance = shapeAppearanceModel;

        // On legacy SDKs the whole background is rebuilt with the new shape. The padding is saved
        // first and restored afterward, because setting a background can replace a view's padding.
        if (MaterialButtonHelper.LEGACY_SDK && !suppressInset) {
            int start = button.getPaddingStart();
            int top = button.getPaddingTop();
            int end = button.getPaddingEnd();
            int bottom = button.getPaddingBottom();
            updateBackground();
            button.setPaddingRelative(start, top, end, bottom);
            return;
        }
        // Otherwise the existing layers are reshaped in place: the main shape, the surface shape
        // and the layer from getStrokeShape. Each is checked for null first, so this step does
        // nothing before the first build.
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getStrokeShape() != null) {
            getStrokeShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Moves the padding by the change in each inset, so the content keeps its distance from the
     * drawn edge. For example, with insetTop 4, top 10 and padding top 12, the new padding top is
     * 12 + 10 - 4 = 18.
     */
    public final void updateInsets(int top, int bottom) {
        int start = button.getPaddingStart();
        int top1 = button.getPaddingTop();
        int end = button.getPaddingEnd();
        int bottom1 = button.getPaddingBottom();
        int tp = insetTop;
        int bott = insetBottom;
        insetBottom = bottom;
        insetTop = top;

        // The fields are set before this call because updateBackground reads insetTop and
        // insetBottom. With suppressInset, the drawable keeps its old insets and only the padding
        // moves.
        if (!suppressInset) {
            updateBackground();
        }

        // The padding is computed from values read before the rebuild, so any padding the new
        // background applied is overwritten.
        button.setPaddingRelative(start, top1 + top - tp, end, bottom1 + bottom - bott);
    }

    public final void updateBackground() {
        // The main layer takes backgroundTint, the tint mode if one is set, strokeWidth and
        // strokeColor.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        materialShapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(materialShapeDrawable, backgroundTint);
        PorterDuff.Mode tintMode = backgroundTintMode;
        if (tintMode != null) {
            DrawableCompat.setTintMode(materialShapeDrawable, tintMode);
        }
        float strokeWidth = this.strokeWidth;
        ColorStateList strokeColor = this.strokeColor;
        materialShapeDrawable.setStrokeWidth(strokeWidth);
        materialShapeDrawable.invalidateSelf();
        if (materialShapeDrawable.getStrokeColor() != strokeColor) {
            materialShapeDrawable.setStrokeColor(strokeColor);
        }
        // The surface layer gets tint 0, a transparent fill, and draws only a stroke of the same
        // width. Its stroke color comes from useStrokeColorAttr.
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(shapeAppearance);
        materialShapeDrawable2.setTint(0);
        float strokeWidth2 = this.strokeWidth;
        ColorStateList s;
        if (useStrokeColorAttr) {
            s = ColorStateList.valueOf(MaterialColors.getColor(button, R.attr.colorSurface));
        } else {
            s = ColorStateList.valueOf(0);
        }

        materialShapeDrawable2.setStrokeWidth(strokeWidth2);
        materialShapeDrawable2.invalidateSelf();
        ColorStateList colorStateList = s;
        if (materialShapeDrawable2.getStrokeColor() != colorStateList) {
            materialShapeDrawable2.setStrokeColor(colorStateList);
        }

        Drawable drawable;
        if (MaterialButtonHelper.USE_INSET_DRAWABLE) {
            // The ripple mask uses the same shape, so the ripple stays within the button's
            // outline. Tint -1 makes the mask opaque white.
            rippleMask = new MaterialShapeDrawable(shapeAppearance);
            DrawableCompat.setTint(rippleMask, -1);
            // Layer order is surface shape at 0 and main shape at 1. getMaterialShapeDrawable
            // depends on these indices.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable});
            // The insets shrink the drawn area inside the view's bounds by the given number of
            // pixels on each side.
            InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);

            RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor), insetDrawable, rippleMask);

            drawable = rippleDrawable;

            // The RippleDrawable is kept as layerDrawable. Its layer 0 is the inset content and
            // layer 1 is the mask, and the getters take shapes out by these indices.
            this.layerDrawable = rippleDrawable;
        } else {

            rippleMask = new RippleDrawableCompat(shapeAppearance);

            DrawableCompat.setTintList(rippleMask, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable, rippleMask});
            this.layerDrawable = layerDrawable;
            drawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setBackground(drawable);
        // Fetched after setBackground, so the layer just set on the button gets the elevation and
        // the button's current drawable state, e.g. pressed or disabled.
        MaterialShapeDrawable materialShapeDrawable3 = getMaterialShapeDrawable(false);

        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.setElevation(alpha);
            materialShapeDrawable3.setState(button.getDrawableState());
        }

    }


    /**
     * Restyles the strokes of the existing layers without a rebuild. It does nothing until
     * updateBackground has created them, and it updates the surface layer only when the main layer
     * exists.
     */
    public final void updateShapeProperties() {
        int color = 0;

        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawable2 = getMaterialShapeDrawable(true);

        if (materialShapeDrawable != null) {
            float strokeWidth2 = strokeWidth;
            ColorStateList colorStateList = strokeColor;

            materialShapeDrawable.setStrokeWidth(strokeWidth2);
            materialShapeDrawable.invalidateSelf();

            ColorStateList currentStrokeColor = materialShapeDrawable.getStrokeColor();

            if (currentStrokeColor != colorStateList) {
                materialShapeDrawable.setStrokeColor(colorStateList);
            }

            if (materialShapeDrawable2 != null) {
                float strokeWidth3 = strokeWidth;

                // color stays 0, a transparent stroke, unless useStrokeColorAttr asks for the
                // theme's colorSurface.
                if (useStrokeColorAttr) {
                    color = MaterialColors.getColor(button, R.attr.colorSurface);
                }

                materialShapeDrawable2.setStrokeWidth(strokeWidth3);
                materialShapeDrawable2.invalidateSelf();

                ColorStateList colorStateList2 = ColorStateList.valueOf(color);
                ColorStateList currentStrokeColor1 = materialShapeDrawable2.getStrokeColor();

                if (currentStrokeColor1 != colorStateList2) {

                    materialShapeDrawable2.setStrokeColor(colorStateList2);
                }
            }

        }

    }
}
