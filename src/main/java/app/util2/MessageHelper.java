/*
 * Shows long-duration Snackbar messages, from a string resource or from plain text, with an
 * optional action. For an activity, the anchor view is looked up first as the main coordinator and
 * then as the content view. When an action is given, it gets a click listener and a text colour
 * taken from the theme. The remaining methods are other names that forward to these.
 */
package app.util2;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.click.ShareClickListener;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import idu.com.radio.radyoturk.R;

public final class MessageHelper
 {

	public static View findSuitableParent(final FragmentActivity activity)
	 {
		View mainContent=activity.findViewById(R.id.main_coordinator);
		// The main_coordinator view is used when the layout has one; otherwise the activity's
		// content view is used.
		if (mainContent!=null) return mainContent;
		mainContent=activity.findViewById(android.R.id.content);
		return mainContent;
	}

	public static void showMessageRes(final View anchor, final int message)
	 {
		// The text is looked up through the anchor's resources, so message must be a string
		// resource id.
		final Snackbar bar= Snackbar.make(anchor,anchor.getResources().getText(message),Snackbar.LENGTH_LONG);
		configureAndShow(bar,anchor,null);
	}

	public static void showMessageWithAction(final View anchor, final String message
			,final Runnable action)
	 {
		final Snackbar bar= Snackbar.make(anchor,message,Snackbar.LENGTH_LONG);
		configureAndShow(bar,anchor,action);
	}

	public static void showMessage(final FragmentActivity activity, final String message)
	 {
        final View view=findSuitableParent(activity);
		showMessageWithAction(view,message,null);
	}

	public static void configureAndShow(final Snackbar bar, final View view
            ,final Runnable action)
     {
		// Without an action the bar has no button and shows only the message.
		if (action!=null)
		 {
			final ShareClickListener listener=new ShareClickListener(5,action);
			// action label
			bar.setAction(bar.getContext().getText(2131951666),listener);
			// The action text colour comes from the textSecondary attribute of the current theme,
			// resolved through the anchor view's context.
			final int actionColor= SettingsStore.resolveColorAttr(view.getContext(),R.attr.textSecondary);
			bar.setActionTextColor(actionColor);
		}
		// show the snackbar through the snackbar manager
		bar.show();
	}

	// The names some callers use for the methods above.
	public static View forActivity(final FragmentActivity activity)
	 {
		return findSuitableParent(activity);
	}

	public static void showMessage(final View anchor, final int message)
	 {
		showMessageRes(anchor,message);
	}

	public static View from(final FragmentActivity activity)
	 {
		return findSuitableParent(activity);
	}

	public static void show(final View anchor, final int message)
	 {
		showMessageRes(anchor,message);
	}

	public static void showText(final View anchor, final String message
			,final Runnable action)
	 {
		showMessageWithAction(anchor,message,action);
	}

	public static void showSnackbar(final View anchor, final String message
			,final Runnable action)
	 {
		showMessageWithAction(anchor,message,action);
	}

	public static void showMessage(final View anchor, final String message
			,final Runnable action)
	 {
		showMessageWithAction(anchor,message,action);
	}

	public static View findRootView(final FragmentActivity activity)
	 {
		return findSuitableParent(activity);
	}
}
