package app.alarm.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.alarm.AlarmListAdapter;

/**
 * Items of an alarm row's overflow menu: edit opens the alarm, delete asks before deleting it.
 */
public final class AlarmMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AlarmListAdapter.AlarmViewHolder holder;

    public AlarmMenuItemClickListener(AlarmListAdapter.AlarmViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.alarm_menu_edit) {
            // onItemDelete publishes the row's alarm id, which the editor then opens
            // (AlarmListFragment.deleteAlarm).
            holder.onItemDelete();
            return true;
        }
        if (item.getItemId() == R.id.alarm_menu_delete) {
            AlarmListAdapter adapter = holder.adapter;
            if (adapter.listenerRef.get() != null) {
                adapter.listenerRef.get().confirmDelete(adapter.getItemId(holder.position));
            }
            return true;
        }
        return false;
    }
}
