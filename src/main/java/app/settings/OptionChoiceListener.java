/*
 * Turns the tapped row of a single-choice dialog into an integer value and stores it in the
 * activity's pendingIntegerRefB.
 */
package app.settings;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;

import java.lang.ref.WeakReference;

public final class OptionChoiceListener implements DialogInterface.OnClickListener {

  public final PreferencesActivity activity;

  public OptionChoiceListener(PreferencesActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int r = 1;
    int x = PreferencesActivity.DEFAULT_REQUEST_CODE;

    activity.getClass();
    // Row 0 gives 0, row 1 gives 1 and row 2 gives 7. Any other row keeps the starting value of 1.
    if (which == 0) {
      r = 0;
    } else if (which == 1) {
      r = 1;
    } else if (which == 2) {
      r = 7;
    }

    activity.pendingIntegerRefB = new WeakReference<>(Integer.valueOf(r));
  }
}
