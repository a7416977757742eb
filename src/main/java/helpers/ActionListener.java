/*
 * Click listener that dispatches on a kind number: kind 1 forwards each click to a new
 * MultiActionClickListener2 built with 0 and the stored target, and other kinds ignore the click.
 */
package helpers;

import android.view.View;

import app.click.MultiActionClickListener2;

/**
 * Click listener whose kind picks the action. Kind 1: the big player's "more" button opens the
 * player's menu.
 */
public final class ActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            new MultiActionClickListener2(0, target).onClick(view);
        }
    }
}
