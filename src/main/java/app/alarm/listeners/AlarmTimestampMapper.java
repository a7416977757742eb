/*
 * Mapping function from an alarm to an alarm that returns the very object it receives, so
 * observers of the mapped value see each change unaltered.
 */
package app.alarm.listeners;

import androidx.arch.core.util.Function;

import app.data.Alarm;

/**
 * Hands the edited alarm on each change to the editor's preview row (label, station image).
 */
public final class AlarmTimestampMapper implements Function<Alarm, Alarm> {

    public AlarmTimestampMapper(AlarmEditViewModel viewModel) {
    }

    @Override
    public final Alarm apply(Alarm alarm) {
        return alarm;
    }
}
