/*
 * Builds a fresh popup menu each time an alarm row's overflow button is clicked. The menu is
 * filled from the alarm item menu resource and wired to the shared menu item listener, which then
 * handles the chosen item.
 */
package app.alarm.listeners;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.alarm.AlarmListAdapter;

/**
 * Opens an alarm row's overflow menu under the clicked button.
 */
public final class AlarmOverflowClickListener implements View.OnClickListener {
    public final AlarmMenuItemClickListener menuListener;

    public AlarmOverflowClickListener(AlarmListAdapter.AlarmViewHolder holder,
                                      AlarmMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void onClick(View view) {
        // Anchored to the clicked view, whose context the popup uses.
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.inflate(R.menu.menu_alarm_item);
        // Every popup this listener opens shares the same item listener, so each opening reacts to
        // items alike.
        popupMenu.setOnMenuItemClickListener(menuListener);
        popupMenu.show();
    }
}
