/*
 * Expand listener for the activity's expandable motion layout that holds the activity and declares
 * no callback bodies of its own.
 */
package app.click;

import idu.com.helperlib.motionLayout.ExpandableMotionLayout;

public final class MotionLayoutListener implements ExpandableMotionLayout.ExpandListener {
	public final MainActivity activity;

	public MotionLayoutListener(MainActivity activity) {
		this.activity = activity;
	}
}
