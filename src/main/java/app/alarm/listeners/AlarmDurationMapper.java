package app.alarm.listeners;

import androidx.arch.core.util.Function;

import app.data.Alarm;
import app.data.Radio;

/**
 * Maps the edited alarm to the station it plays, for the editor's station row.
 */
public final class AlarmDurationMapper implements Function<Alarm, Radio> {

    public AlarmDurationMapper(AlarmEditViewModel viewModel) {
    }

    @Override
    public final Radio apply(Alarm alarm) {
        return alarm != null ? alarm.getRadio() : null;
    }
}
