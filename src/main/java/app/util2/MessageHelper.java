package app.util2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.click.ShareClickListener;

import com.google.android.material.snackbar.Snackbar;

import idu.com.radio.radyoturk.R;

public final class MessageHelper
 {

	public static View findSuitableParent(final FragmentActivity activity)
	 {
		View mainContent=activity.findViewById(R.id.main_coordinator);
		if (mainContent!=null) return mainContent;
		mainContent=activity.findViewById(android.R.id.content);
		return mainContent;
	}

	public static void showMessageRes(final View anchor, final int message)
	 {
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
		if (action!=null)
		 {
			final ShareClickListener listener=new ShareClickListener(5,action);
			// action label
			bar.setAction(bar.getContext().getText(2131951666),listener);
			final int actionColor= SettingsStore.resolveColorAttr(view.getContext(),R.attr.textSecondary);
			bar.setActionTextColor(actionColor);
		}
		if (view.getId()==R.id.main_coordinator) {
			// anchor the snackbar to the coordinator view
			bar.setAnchorView(view);
		}
		// show the snackbar through the snackbar manager
		bar.show();
	}
}
