/*
 * Horizontal LinearLayout built entirely in code: an icon, a message that takes the free width, a
 * cancel button and an action button. Showing it is driven by an animator that its creator runs
 * with animatorListener attached. The animation's start makes the banner visible and calls the
 * show listener. dismiss hides the banner and calls the dismiss listener. The action button
 * forwards its clicks to whatever was set through setRightButtonListener.
 */
package app.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import idu.com.radio.radyoturk.R;

/**
 * A banner at the top of a screen: icon, message and two buttons. The left button hides it, the
 * action (right) button hands the click to the banner listener. It slides in with the animation
 * set up by its creator, which becomes visible through animatorListener.
 */
public class BannerView extends LinearLayout {
    public interface OnShowListener {
        void onShow(BannerView banner);
    }

    public interface OnDismissListener {
        void onDismiss(BannerView banner);
    }

    public final ImageView iconView;
    public final TextView messageView;
    public final MaterialButton leftButton;
    public final MaterialButton actionButton;
    /**
     * Null until setRightButtonListener is called; while it is null, the action button does
     * nothing.
     */
    public BannerListener listener;
    /** listener, under the name some click handlers read it by. */
    public ClickAction clickAction;
    public OnShowListener showListener;
    public OnDismissListener dismissListener;
    /**
     * The bottom margin the banner had before its slide-in moved it.
     */
    public int savedBottomMargin;

    /**
     * Visibility is set when the animation starts rather than when it ends, so the slide-in can be
     * seen from its first frame.
     */
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            setVisibility(View.VISIBLE);
            if (showListener != null) {
                showListener.onShow(BannerView.this);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels, for example 16 at a density of 2.0; the int cast drops any fraction.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        addView(iconView);
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 lets the message fill whatever space the icon and buttons leave.
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        leftButton = new MaterialButton(context);
        leftButton.setText(android.R.string.cancel);
        // The cancel button only hides the banner; it never reaches the action listener.
        leftButton.setOnClickListener(v -> dismiss());
        addView(leftButton);
        actionButton = new MaterialButton(context);
        // The lambda reads the field at click time, so a listener set later still takes effect.
        actionButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
        addView(actionButton);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setType(BannerType type) {
        if (type == BannerType.WARNING) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.banner_warning_background));
        }
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setRightButtonListener(BannerListener listener) {
        this.listener = listener;
        // Both fields are set together, so readers of either one see the same listener.
        this.clickAction = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void dismiss() {
        // GONE frees the banner's space before the dismiss listener runs.
        setVisibility(View.GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
