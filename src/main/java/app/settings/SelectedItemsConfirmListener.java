/*
 * On confirm, collects the keys of itemMap whose matching checked flag is true and saves that list
 * as the Bluetooth devices for auto-play through the preferences manager.
 */
package app.settings;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.PreferencesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class SelectedItemsConfirmListener
  implements DialogInterface.OnClickListener
{
  public final boolean[] checked;
  public final PreferencesActivity activity;
  public final HashMap itemMap;

  public SelectedItemsConfirmListener(PreferencesActivity a, HashMap hashMap, boolean[] check)
  {
    this.activity = a;
    this.itemMap = hashMap;
    this.checked = check;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    int x = PreferencesActivity.DEFAULT_REQUEST_CODE;

    activity.getClass();

    ArrayList list = new ArrayList();
    int index = 0;

    // Keys are paired with flags by iteration position. checked must therefore follow this same
    // map's keySet order and be at least as long as the map. HashMap order is unspecified, but it
    // stays the same while the map is unchanged.
    for (String s : (Set<String>) this.itemMap.keySet()) {
      if (this.checked[index]) {
        list.add(s);
      }
      index++;
    }

    // If no flag is set, an empty list is saved.
    activity.preferencesManager.setAutoPlayByBluetoothDevices(list);
  }

}
