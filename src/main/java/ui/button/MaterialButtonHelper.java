package ui.button;

import R.M_2;
import R.V_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.gms.internal.measurement.W1_2;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import v4.b_2;

import y4.f_2;
import y4.i_2;
import y4.m_2;

/**
 * Builds and updates the layered background of a MaterialButton: a surface shape, a stroke shape
 * and a ripple, wrapped in insets.
 */
public final class MaterialButtonHelper {
    public static final boolean USE_INSET_DRAWABLE = true;
    /**
     * True on API 22 and below, where shape changes rebuild the whole background instead of
     * updating the existing drawables.
     */
    public static final boolean LEGACY_SDK = Build.VERSION.SDK_INT <= 22;
    public final MaterialButton button;
    public i_2 shapeAppearance;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public boolean useStrokeColorAttr = false;
    public LayerDrawable layerDrawable;
    public int cornerRadius;

    public boolean suppressInset = false;
    public int strokeWidth;
    public Drawable rippleMask;
    public ColorStateList rippleColor;
    public boolean checkable;
    public int alpha;
    public boolean hasBackground = false;
    public boolean shouldUpdateBackground = true;

    public MaterialButtonHelper(MaterialButton button, i_2 shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns the stroke layer, or null before updateBackground has run or when the layer drawable
     * has only one layer. Three layers means the ripple mask sits last, so the stroke is index 2.
     */
    public final m_2 getStrokeShape() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (m_2) layerDrawable.getDrawable(2);
            } else {
                return (m_2) layerDrawable.getDrawable(1);
            }
        } else {
            return null;
        }
    }

    /**
     * With surface false this returns the tinted background shape (layer 1), with surface true the
     * stroke-coloured shape beneath it (layer 0). Returns null before the background is built.
     */
    public final f_2 getMaterialShapeDrawable(boolean surface) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {

            if (MaterialButtonHelper.USE_INSET_DRAWABLE) {

                // The ripple wraps an InsetDrawable that wraps the two-layer shape stack, so two
                // unwraps are needed to reach the shapes.
                return (f_2) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                        .getDrawable(!surface ? 1 : 0);
            }
            return (f_2) layerDrawable.getDrawable(!surface ? 1 : 0);
        }

        return null;
    }

    public final void updateShapeAppearance(i_2 shapeAppearanceModel) {

        this.shapeAppearance = shapeAppearanceModel;

        // On legacy SDKs the background is rebuilt, and padding is saved first because replacing
        // the background can reset it.
        if (MaterialButtonHelper.LEGACY_SDK && !suppressInset) {
            WeakHashMap<View, V_2> weakHashMap = M_2.a;
            int start = button.getPaddingStart();
            int top = button.getPaddingTop();
            int end = button.getPaddingEnd();
            int bottom = button.getPaddingBottom();
            updateBackground();
            // Restores the padding captured before updateBackground.
            button.setPaddingRelative(start, top, end, bottom);
            return;
        }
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
     * Moves the top and bottom insets while keeping the content padding stable. Example: padding
     * top 10, old inset 4, new inset 6 gives padding 12.
     */
    public final void updateInsets(int top, int bottom) {
        WeakHashMap<View, V_2> weakHashMap = M_2.a;
        int start = button.getPaddingStart();
        int top1 = button.getPaddingTop();
        int end = button.getPaddingEnd();
        int bottom1 = button.getPaddingBottom();
        // Old insets are read before being overwritten, since the padding delta needs both values.
        int tp = insetTop;
        int bott = insetBottom;
        insetBottom = bottom;
        insetTop = top;

        if (!suppressInset) {
            updateBackground();
        }

        // Only the inset change is added to padding; start and end padding are kept unchanged.
        button.setPaddingRelative(start, top1 + top - tp, end, bottom1 + bottom - bott);
    }

    /**
     * Rebuilds every layer from the current fields and installs it as the button background;
     * layerDrawable is reassigned, so earlier references to layers go stale.
     */
    public final void updateBackground() {
        f_2 materialShapeDrawable = new f_2(shapeAppearance);
        materialShapeDrawable.i(button.getContext());
        J.a_2.a_3.h(materialShapeDrawable, backgroundTint);
        PorterDuff.Mode tintMode = backgroundTintMode;
        if (tintMode != null) {
            J.a_2.a_3.i(materialShapeDrawable, tintMode);
        }
        float strokeWidth = this.strokeWidth;
        ColorStateList strokeColor = this.strokeColor;
        materialShapeDrawable.x.j = strokeWidth;
        materialShapeDrawable.invalidateSelf();
        f_2.b_2 materialShapeState = materialShapeDrawable.x;
        if (materialShapeState.d != strokeColor) {
            materialShapeState.d = strokeColor;
            // Re-evaluating state applies the new stroke colour for the current drawable state.
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        f_2 materialShapeDrawable2 = new f_2(shapeAppearance);
        materialShapeDrawable2.setTint(0);
        float strokeWidth2 = this.strokeWidth;
        ColorStateList s;
        if (useStrokeColorAttr) {
            s = ColorStateList.valueOf(W1_2.m(button, 2130968894));
        } else {
            // Without the stroke colour attribute the under-layer stroke is fully transparent.
            s = ColorStateList.valueOf(0);
        }

        materialShapeDrawable2.x.j = strokeWidth2;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList colorStateList = s;
        f_2.b_2 materialShapeState2 = materialShapeDrawable2.x;
        if (materialShapeState2.d != colorStateList) {
            materialShapeState2.d = colorStateList;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }

        Drawable drawable;
        if (MaterialButtonHelper.USE_INSET_DRAWABLE) {
            rippleMask = new f_2(shapeAppearance);
            // The ripple mask is painted opaque so the ripple covers the full shape area.
            J.a_2.a_3.g(rippleMask, -1);
            // Order matters: index 0 is the stroke-coloured surface, index 1 the tinted
            // background, which getMaterialShapeDrawable relies on.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable});
            InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);

            RippleDrawable rippleDrawable = new RippleDrawable(b_2.b(rippleColor), insetDrawable, rippleMask);

            drawable = rippleDrawable;

            // RippleDrawable is a LayerDrawable, so it is stored as the root and
            // getMaterialShapeDrawable unwraps from there.
            this.layerDrawable = rippleDrawable;
        } else {
            v4.a_2.a_3 shapeWrapperState = new v4.a_2.a_3();
            shapeWrapperState.a = new f_2(shapeAppearance);
            shapeWrapperState.b = false;

            // The mask doubles as a visible ripple layer, tinted with the ripple colour, and
            // becomes layer 2.
            rippleMask = new v4.a_2(shapeWrapperState);

            J.a_2.a_3.h(rippleMask, b_2.b(rippleColor));
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable, rippleMask});
            this.layerDrawable = layerDrawable;
            drawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setInternalBackground(drawable);
        f_2 materialShapeDrawable3 = getMaterialShapeDrawable(false);

        if (materialShapeDrawable3 != null) {
            // Alpha and drawable state are reapplied because the new background starts with
            // default values.
            materialShapeDrawable3.j(alpha);
            materialShapeDrawable3.setState(button.getDrawableState());
        }

    }


    /**
     * Pushes the current stroke width and colours into the existing shapes without rebuilding
     * them; does nothing before the background exists.
     */
    public final void updateShapeProperties() {
        // Stays 0 (transparent) unless the stroke colour attribute is used.
        int color = 0;

        f_2 materialShapeDrawable = getMaterialShapeDrawable(false);
        f_2 materialShapeDrawable2 = getMaterialShapeDrawable(true);

        if (materialShapeDrawable != null) {
            float strokeWidth2 = strokeWidth;
            ColorStateList colorStateList = strokeColor;

            materialShapeDrawable.x.j = strokeWidth2;
            materialShapeDrawable.invalidateSelf();

            f_2.b_2 materialShapeState = materialShapeDrawable.x;

            if (materialShapeState.d != colorStateList) {
                materialShapeState.d = colorStateList;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }

            if (materialShapeDrawable2 != null) {
                float strokeWidth3 = strokeWidth;

                if (useStrokeColorAttr) {
                    color = W1_2.m(button, 2130968894);
                }

                materialShapeDrawable2.x.j = strokeWidth3;
                materialShapeDrawable2.invalidateSelf();

                ColorStateList colorStateList2 = ColorStateList.valueOf(color);
                f_2.b_2 materialShapeState1 = materialShapeDrawable2.x;

                if (materialShapeState1.d != colorStateList2) {
                    materialShapeState1.d = colorStateList2;

                    materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
                }
            }

        }

    }
}
