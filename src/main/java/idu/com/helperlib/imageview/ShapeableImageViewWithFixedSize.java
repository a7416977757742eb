/*
 * Suppresses the layout pass an image change would cause. setImageDrawable raises a flag around
 * the base call, and requestLayout drops requests while that flag is set, so a new image only
 * redraws. A null drawable can also be dropped before it reaches the base class.
 */
package idu.com.helperlib.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Shapeable image view whose size does not depend on its image: setting a new drawable does not
 * ask for a new layout, so list rows keep their size while artwork loads. With
 * setIgnoreNullDrawables(true) a null drawable leaves the current image in place.
 */
public class ShapeableImageViewWithFixedSize extends ShapeableImageView {

    /**
     * Off by default, so null clears the image as in a plain ShapeableImageView.
     */
    private boolean ignoreNullDrawables;
    /**
     * True only while super.setImageDrawable runs; layout requests from anything else pass through
     * unchanged.
     */
    private boolean settingDrawable;

    public ShapeableImageViewWithFixedSize(Context context) {
        super(context);
    }

    public ShapeableImageViewWithFixedSize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeableImageViewWithFixedSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIgnoreNullDrawables(boolean ignoreNullDrawables) {
        this.ignoreNullDrawables = ignoreNullDrawables;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable == null && ignoreNullDrawables) return;
        settingDrawable = true;
        super.setImageDrawable(drawable);
        settingDrawable = false;
    }

    @Override
    public void requestLayout() {
        if (!settingDrawable) super.requestLayout();
    }
}
