/*
 * An arch Function from Alarm to Radio that reads the station straight from the radio DAO by id.
 */
package app.alarm.listeners;

import androidx.arch.core.util.Function;

import app.data.Alarm;
import app.data.DatabaseManager;
import app.data.Radio;

/**
 * Maps the edited alarm to the station it plays, for the editor's station row. The station is
 * loaded by the alarm's radio id, so a new alarm not yet saved (not attached to the database)
 * shows its picked station too.
 */
public final class AlarmDurationMapper implements Function<Alarm, Radio> {
    public final AlarmEditViewModel viewModel;

    public AlarmDurationMapper(AlarmEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Radio apply(Alarm alarm) {
        // No alarm, or a radio id of 0 or below, means no station, and no lookup is made.
        if (alarm == null || alarm.radioId <= 0) return null;
        // The lookup runs synchronously on the calling thread.
        return (Radio) DatabaseManager.getInstance(viewModel.getApplication()).daoSession.radioDao.load(alarm.radioId);
    }
}
