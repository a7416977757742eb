package app.util2;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;

import app.click.ShareClickListener;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.g_2;

import idu.com.radio.radyoturk.R;

import widget.AccessibilityHelper;
import widget.SnackbarActionListener;

public final class MessageHelper
 {

	public static View findSuitableParent(final androidx.fragment.app.n_2 activity)
	 {
		View mainContent=activity.findViewById(R.id.coordinator);
		if (mainContent!=null) return mainContent;
		mainContent=activity.findViewById(android.R.id.content);
		return mainContent;
	}

	public static void showMessageRes(final View anchor, final int message)
	 {
		final Snackbar bar= Snackbar.h(anchor,anchor.getResources().getText(message));
		configureAndShow(bar,anchor,null);
	}

	public static void showMessageWithAction(final View anchor, final String message
			,final Runnable action)
	 {
		final Snackbar bar= Snackbar.h(anchor,message);
		configureAndShow(bar,anchor,action);
	}

	public static void showMessage(final androidx.fragment.app.n_2 activity, final String message)
	 {
        final View view=findSuitableParent(activity);
		showMessageWithAction(view,message,null);
	}

	public static void configureAndShow(final Snackbar bar, final View view
            ,final Runnable action)
     {
		if (action!=null)
		 {
			final ShareClickListener listener=new ShareClickListener(5,action);
			// action label
			final CharSequence actionText=bar.h.getText(2131951666);
			final Button actionView=((SnackbarContentLayout) bar.i.getChildAt(0)).getActionView();
			if (!TextUtils.isEmpty(actionText)) {
				bar.C=true;
				actionView.setVisibility(View.VISIBLE);
				actionView.setText(actionText);
				actionView.setOnClickListener(new SnackbarActionListener(bar,listener));
			} else {
				actionView.setVisibility(View.GONE);
				actionView.setOnClickListener(null);
				bar.C=false;
			}
			final int actionColor= SettingsStore.resolveColorAttr(view.getContext(),2130969796);
			((SnackbarContentLayout) bar.i.getChildAt(0)).getActionView().setTextColor(actionColor);
		}
		if (view.getId()==R.id.coordinator) {
			// anchor the snackbar to the coordinator view
			final BaseTransientBottomBar.d_2 previousAnchor=bar.k;
			if (previousAnchor!=null) previousAnchor.a();
			final BaseTransientBottomBar.d_2 anchor=new BaseTransientBottomBar.d_2(bar,view);
			if (view.isAttachedToWindow()) view.getViewTreeObserver().addOnGlobalLayoutListener(anchor);
			view.addOnAttachStateChangeListener(anchor);
			bar.k=anchor;
		}
		// show the snackbar through the snackbar manager
		final g_2 manager=g_2.b();
		final int sdk=Build.VERSION.SDK_INT;
		final AccessibilityManager accessibilityManager=bar.B;
		int duration;
		if (sdk>=29) {
			duration=AccessibilityHelper.getRecommendedTimeout(accessibilityManager,(bar.C?4:0)|3);
		} else if (bar.C&&accessibilityManager.isTouchExplorationEnabled()) {
			duration=-2;
		} else {
			duration=0;
		}
		final BaseTransientBottomBar$c callback=bar.u;
		synchronized (manager.a)
		 {
			if (manager.c(callback)) {
				final g_2.c_2 current=manager.c;
				current.b=duration;
				manager.b.removeCallbacksAndMessages(current);
				manager.f(manager.c);
			} else {
				final g_2.c_2 next=manager.d;
				if (next!=null&&next.a.get()==callback) {
					manager.d.b=duration;
				} else {
					manager.d=new g_2.c_2(duration,callback);
				}
				final g_2.c_2 current=manager.c;
				if (current==null||!manager.a(current,4)) {
					manager.c=null;
					final g_2.c_2 pending=manager.d;
					if (pending!=null) {
						manager.c=pending;
						manager.d=null;
						final g_2.b_2 shownCallback=pending.a.get();
						if (shownCallback!=null) {
							shownCallback.a();
						} else {
							manager.c=null;
						}
					}
				}
			}
		}
	}
}
