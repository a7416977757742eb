/*
 * Wraps one call to showBondedDevicesDialog with a flag fixed at construction, so the call can be
 * handed over as a Runnable. Each run makes the call again with the same activity and flag.
 */
package app.settings;

import idu.com.radio.radyoturk.PreferencesActivity;

public final class PreferencesRunnable
  implements Runnable
{
  public final PreferencesActivity activity;
  public final boolean flag;
  
  public PreferencesRunnable(PreferencesActivity a, boolean flag)
  {
    this.activity = a;
    this.flag = flag;
  }
  
  @Override
  public final void run()
  {
    PreferencesActivity preferencesActivity = this.activity;
    int x = PreferencesActivity.DEFAULT_REQUEST_CODE;
    preferencesActivity.showBondedDevicesDialog(this.flag);
  }
}
