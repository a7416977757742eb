/*
 * Horizontal strip holding the start icon and prefix text of a TextInputLayout, configured
 * entirely from the layout's styled attributes in the constructor. setStartIconDrawable shows or
 * hides the icon, and setStartIconVisible then reapplies the prefix padding and calls
 * refreshVisibility. refreshVisibility shows the strip when either child is visible and asks the
 * TextInputLayout to update its dummy drawables. The prefix padding follows the edit text's
 * compound padding and is recomputed after every measure, and getPrefixOffset reports the
 * horizontal space in front of the prefix text.
 */
package com.google.android.material.textfield;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleUtils;
import androidx.core.widget.TextViewCompat;
import com.google.android.material.internal.ViewUtils;
import androidx.appcompat.widget.TintTypedArray;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import idu.com.radio.radyoturk.R;

/**
 * Start icon and prefix text shown at the start of a TextInputLayout.
 * It sits in Material's textfield package because it uses that package's IconHelper and
 * TextInputLayout internals.
 */
@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout 
{
    public final TextInputLayout textInputLayout;
    public final AppCompatTextView prefixTextView;

    /**
     * Null whenever the configured text is empty, which refreshVisibility treats as having no
     * prefix.
     */
    public CharSequence prefixText;

    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public int startIconSize;
    /**
     * While this is true the prefix stays hidden even when text is set; nothing shown here sets
     * it.
     */
    public boolean hintHidden;
    public ImageView.ScaleType startIconScaleType;

    /** Constructs the start icon and prefix text for the given TextInputLayout. */
    public StartIconLayout(TextInputLayout inputLayout, TintTypedArray attributes)
    {
        super(inputLayout.getContext());
        
        this.textInputLayout = inputLayout;
        
        // The strip starts gone; refreshVisibility at the end of the constructor decides its final
        // state.
        setVisibility(View.GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        startIconView =
            (CheckableImageButton)
                LayoutInflater.from(getContext())
                    .inflate(2131558462, this, false);

        // On API 22 and lower the button gets an oval ripple background, built with a 4dp value
        // converted to pixels.
        if (Build.VERSION.SDK_INT <= 22) {
          startIconView.setBackground(
              RippleUtils.createOvalRippleLollipop(startIconView.getContext(),
                  (int) ViewUtils.dpToPx(startIconView.getContext(), 4)));
        }

        prefixTextView = new AppCompatTextView(getContext(), null);

        // At a font scale of 1.3 or more, the icon's end margin is set to 0.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext()))
        {
          ((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams()).setMarginEnd(0);
        }

        // The long-click field is still null here, so these calls remove both click and long-click
        // handling before any attribute is applied.
        View.OnLongClickListener listener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        IconHelper.setIconOnClickListener(startIconView, null, listener);

        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconHelper.setIconOnLongClickListener(startIconView, null);

        TypedArray attr = attributes.getWrappedTypeArray();

        // Tint list and mode are read before the drawable so that setStartIconDrawable can tint it
        // right away.
        if (attr.hasValue(69)) 
        {
          startIconTintList = MaterialResources.getColorStateList(getContext(), attributes, 69);
        }

        if (attr.hasValue(70)) 
        {
          startIconTintMode = ViewUtils.parseTintMode(attr.getInt(70, -1), null);
        }

        // Description and checkable flag are read only when a drawable attribute is present;
        // checkable defaults to true.
        if (attr.hasValue(66)) 
        {
          setStartIconDrawable(attributes.getDrawable(66));

          if (attr.hasValue(65)) {
            CharSequence description = attr.getText(65);
            // This compares references and assigns the description only when the reference
            // differs.
            if (startIconView.getContentDescription() != description) {
              startIconView.setContentDescription(description);
            }
          }

          startIconView.setCheckable(attr.getBoolean(64, true));
        }

        // Falls back to a dimension resource when the attribute is absent. A negative size throws,
        // and because the field starts at 0, a size of 0 leaves the minimum sizes untouched.
        int startIconSize = attr.getDimensionPixelSize(67,
            getResources()
                .getDimensionPixelSize(2131165981));

        if (startIconSize < 0) {
          throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (startIconSize != this.startIconSize) {
          this.startIconSize = startIconSize;
          startIconView.setMinimumWidth(startIconSize);
          startIconView.setMinimumHeight(startIconSize);
        }

        if (attr.hasValue(68)) 
        {
          ImageView.ScaleType scaleType =
              IconHelper.convertScaleType(attr.getInt(68, -1));
          startIconScaleType = scaleType;
          // The converted scale type is kept in the field and also applied to the button.
          startIconView.setScaleType(scaleType);
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // A polite live region lets accessibility services announce prefix changes without
        // interrupting current speech.
        prefixTextView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);

        TextViewCompat.setTextAppearance(prefixTextView, attr.getResourceId(60, 0));
        
        if (attr.hasValue(61)) 
        {
          prefixTextView.setTextColor(attributes.getColorStateList(61));
        }

        CharSequence text = attr.getText(59);

        // An empty text is stored as null, but the view still receives the original text.
        prefixText = !TextUtils.isEmpty(text) ? text : null;
        
        prefixTextView.setText(text);
        
        // Visibility is settled before the children are added; it only touches their visibility
        // and the parent layout.
        refreshVisibility();
        addView(startIconView);
        addView(prefixTextView);
    }

  /**
   * Returns the horizontal padding of the prefix text. This will return 0 only when all of the
   * prefix's horizontal padding and the start icon's padding and size are all 0.
   */
  public final int getPrefixOffset() {
    // The icon counts only while visible, as its measured width plus end margin, so the result is
    // meaningful only after a measure pass. Example: a 48px icon with an 8px margin, strip padding
    // 0 and prefix padding 16 gives 72.
    int prefixOffset = 0;
    if (startIconView.getVisibility() == View.VISIBLE) 
    {
      View startIcon = startIconView;
      prefixOffset =
          startIcon.getMeasuredWidth()
              + ((ViewGroup.MarginLayoutParams) startIcon.getLayoutParams()).getMarginEnd();
    }

    return getPaddingStart() + prefixTextView.getPaddingStart() + prefixOffset;
  }

   public final void setStartIconDrawable(Drawable icon) 
   {
     startIconView.setImageDrawable(icon);

     // A non-null drawable is tinted, shown and has its drawable state refreshed; null hides the
     // icon, drops its listeners and clears the description.
     if (icon != null) {
       IconHelper.applyIconTint(
           textInputLayout,
           startIconView,
           startIconTintList,
           startIconTintMode);
       setStartIconVisible(true);
       
       IconHelper.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
     } else {
       
       setStartIconVisible(false);
       
       View.OnLongClickListener listener = startIconLongClickListener;
       startIconView.setOnClickListener(null);
       IconHelper.setIconOnClickListener(startIconView, null, listener);

       startIconLongClickListener = null;
       startIconView.setOnLongClickListener(null);
       IconHelper.setIconOnLongClickListener(startIconView, null);

       if (startIconView.getContentDescription() != null) {
         startIconView.setContentDescription(null);
       }
     }
   }

  public final void updatePrefixTextViewPadding() {
    EditText editText = textInputLayout.getEditText();
    
    // With no edit text yet, the padding is left as is; onMeasure calls this again later.
    if (editText == null) {
      return;
    }
    
    int paddingStart;
    // A visible icon means the prefix gets no start padding; otherwise it copies the edit text's
    // start padding so the prefix lines up with typed text.
    if (startIconView.getVisibility() == View.VISIBLE) {
      paddingStart = 0;
    } else {
      paddingStart = editText.getPaddingStart();
    }

    prefixTextView.setPaddingRelative(
        paddingStart,
        editText.getCompoundPaddingTop(),
        getContext().getResources()
          .getDimensionPixelSize(2131165815),
        editText.getCompoundPaddingBottom());
  }

  public final void setStartIconVisible(boolean visible) {
    // Work happens only on a real change, so repeated calls with the same value do nothing.
    if ((startIconView.getVisibility() == View.VISIBLE) != visible) {
      startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
      updatePrefixTextViewPadding();
      refreshVisibility();
    }
  }

  public final void refreshVisibility() {
    // The prefix shows only when text is set and the hint is not hidden, and the strip shows if
    // the icon or the prefix does. For example, with the icon gone and prefix null, the strip
    // becomes GONE.
    int visibility =
        prefixText == null || hintHidden ? GONE : VISIBLE;
    
    setVisibility(startIconView.getVisibility() == View.VISIBLE || visibility == View.VISIBLE ? VISIBLE : View.GONE);
    
    prefixTextView.setVisibility(visibility);
    
    textInputLayout.updateDummyDrawables();
  }

  /**
   * Read and then set to null when the icon is cleared; nothing shown here assigns a non-null
   * value.
   */
  public View.OnLongClickListener startIconLongClickListener;

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Padding is recomputed after every measure so it follows changes to the edit text's compound
    // padding.
    updatePrefixTextViewPadding();
  }
}
