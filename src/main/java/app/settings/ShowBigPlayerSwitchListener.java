/*
 * Copies a switch's checked state into the preferences manager on each toggle. It sets the
 * in-memory showBigPlayerViewOnMediaChange field and stores the value under
 * ShowBigPlayerViewOnMediaChange, so both stay equal.
 */
package app.settings;

import android.widget.CompoundButton;

import idu.com.radio.radyoturk.PreferencesActivity;

public final class ShowBigPlayerSwitchListener implements CompoundButton.OnCheckedChangeListener {

  public final PreferencesActivity activity;

  public ShowBigPlayerSwitchListener(PreferencesActivity a) {
    this.activity = a;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.preferencesManager.showBigPlayerViewOnMediaChange = isChecked;
    activity.preferencesManager.putBoolean2("ShowBigPlayerViewOnMediaChange", isChecked);
  }
}
