/*
 * For kind 1, a click animates the activity's expandable layout to its expanded state. Nothing
 * happens while the layout is not set, or for any other kind.
 */
package helpers;

import android.view.View;

import app.click.MainActivity;
import idu.com.helperlib.motionLayout.ExpandableMotionLayout;

/**
 * Click on the player bar. Kind 1 opens the big player.
 */
public final class PlayerBarClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public PlayerBarClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ExpandableMotionLayout layout = activity.expandableLayout;
            if (layout != null) layout.transitionToState(layout.expandedState);
        }
    }
}
