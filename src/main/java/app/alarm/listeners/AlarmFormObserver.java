/*
 * Observes LiveData for the alarm detail screen and does one of two jobs, chosen by kind. Kind 0
 * receives an Alarm and renders it into the fragment's views: name, weekday list or date, time,
 * label, volume, fade-in, snooze and the styling of the seven day toggles. Any other kind receives
 * a label String from an input and writes it back into the edit view model's alarm, notifying only
 * on a real change.
 */
package app.alarm.listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.alarm.AppHelpers;
import app.data.Alarm;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;

import app.alarm.TimeFormat;

import java.text.DateFormat;
import java.util.Calendar;

public final class AlarmFormObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 expects an Alarm value, and any other number expects a
     * String.
     */
    public final int kind;
    public final AlarmDetailFragment fragment;

    public AlarmFormObserver(AlarmDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        AlarmDetailFragment alarmDetailFragment = fragment;
        switch (kind) {
            case 0:
                Alarm alarm = (Alarm) value;
                // A null alarm leaves every view as it was.
                if (alarm != null) {
                    alarmDetailFragment.timeText.setText(alarm.name);
                    TextView amPmText = alarmDetailFragment.amPmText;
                    String dateLabel;
                    // Repeating alarms show a comma-separated list of weekday names, and one-off
                    // alarms show their date.
                    if (alarm.hasRepeatDays()) {
                        StringBuilder days = new StringBuilder();
                        // Without a context the builder stays empty, so the view receives an empty
                        // string.
                        if (alarmDetailFragment.getContext() != null) {
                            // Monday is always first, so it gets no separator; each later day is
                            // prefixed with ", ". With only Tuesday and Friday selected, the
                            // builder starts with that separator, which the step below removes.
                            if (alarm.monday) {
                                days.append(alarmDetailFragment.getContext().getResources().getString(2131951840));
                            }
                            if (alarm.tuesday) {
                                days.append(", ");
                                days.append(alarmDetailFragment.getContext().getResources().getString(2131951848));
                            }
                            if (alarm.wednesday) {
                                days.append(", ");
                                days.append(alarmDetailFragment.getContext().getResources().getString(2131951850));
                            }
                            if (alarm.thursday) {
                                days.append(", ");
                                days.append(alarmDetailFragment.getContext().getResources().getString(2131951846));
                            }
                            if (alarm.friday) {
                                days.append(", ");
                                days.append(alarmDetailFragment.getContext().getResources().getString(2131951838));
                            }
                            if (alarm.saturday) {
                                days.append(", ");
                                days.append(alarmDetailFragment.getContext().getResources().getString(2131951842));
                            }
                            if (alarm.sunday) {
                                days.append(", ");
                                days.append(alarmDetailFragment.getContext().getResources().getString(2131951844));
                            }
                            // drop the leading separator left when Monday is not selected
                            if (days.substring(0, 2).equals(", ")) {
                                days.delete(0, 2);
                            }
                        }
                        dateLabel = days.toString();
                    } else {
                        Calendar date = alarm.getDate();
                        // A one-off alarm without a date shows an empty string; otherwise the
                        // default-locale default date style is used.
                        dateLabel = date != null ? DateFormat.getDateInstance().format(date.getTime()) : "";
                    }
                    amPmText.setText(dateLabel);
                    // labelText receives the formatted alarm time, and repeatText receives the
                    // alarm's label.
                    alarmDetailFragment.labelText.setText(TimeFormat.format(alarm.getTime()));
                    alarmDetailFragment.repeatText.setText(alarm.label);
                    StringBuilder sb = new StringBuilder();
                    // Volume is shown as a whole-number percentage, e.g. 75 becomes "75%".
                    sb.append(alarm.volumeLevel);
                    sb.append('%');
                    alarmDetailFragment.vibrateText.setText(sb.toString());
                    TextView textView = alarmDetailFragment.snoozeText;
                    Integer num = alarm.volumeFadeInDuration;
                    // Fade-in text has four cases. Null, 0 or below uses a string with no
                    // argument. 1 to 59 passes the number itself, e.g. 30 gives "30". Exactly 60
                    // uses its own string with "1". Above 60 passes the integer quotient by 60,
                    // e.g. 150 gives "2".
                    textView.setText((num == null || num.intValue() <= 0) ? alarmDetailFragment.getResources().getString(2131951715) : (num == null || num.intValue() >= 60) ? (num == null || num.intValue() != 60) ? alarmDetailFragment.getResources().getString(2131951714, String.valueOf(num.intValue() / 60)) : alarmDetailFragment.getResources().getString(2131951713, "1") : alarmDetailFragment.getResources().getString(2131951716, num.toString()));
                    // Empty when snoozeDuration is 0 or less; otherwise the integer quotient by 60
                    // is passed, e.g. 300 gives "5" and 90 gives "1".
                    alarmDetailFragment.dateText.setText(alarm.snoozeDuration > 0 ? alarmDetailFragment.getResources().getString(2131951710, String.valueOf(alarm.snoozeDuration / 60)) : "");
                    // Each getClass() call on helper only throws NullPointerException if helper is
                    // null. The styling itself is the static applyTextStyle, called once per
                    // weekday view with that day's flag.
                    alarmDetailFragment.helper.getClass();
                    AppHelpers.applyTextStyle(alarmDetailFragment.requireActivity(), alarmDetailFragment.dayMondayText, true, alarm.monday);
                    alarmDetailFragment.helper.getClass();
                    AppHelpers.applyTextStyle(alarmDetailFragment.requireActivity(), alarmDetailFragment.dayTuesdayText, true, alarm.tuesday);
                    alarmDetailFragment.helper.getClass();
                    AppHelpers.applyTextStyle(alarmDetailFragment.requireActivity(), alarmDetailFragment.dayWednesdayText, true, alarm.wednesday);
                    alarmDetailFragment.helper.getClass();
                    AppHelpers.applyTextStyle(alarmDetailFragment.requireActivity(), alarmDetailFragment.dayThursdayText, true, alarm.thursday);
                    alarmDetailFragment.helper.getClass();
                    AppHelpers.applyTextStyle(alarmDetailFragment.requireActivity(), alarmDetailFragment.dayFridayText, true, alarm.friday);
                    alarmDetailFragment.helper.getClass();
                    AppHelpers.applyTextStyle(alarmDetailFragment.requireActivity(), alarmDetailFragment.daySaturdayText, true, alarm.saturday);
                    alarmDetailFragment.helper.getClass();
                    AppHelpers.applyTextStyle(alarmDetailFragment.requireActivity(), alarmDetailFragment.daySundayText, true, alarm.sunday);
                    break;
                }
                break;
            default:
                // The other kinds receive the new label text; a null value is ignored.
                String str = (String) value;
                if (str != null) {
                    AlarmEditViewModel alarmEditViewModel = alarmDetailFragment.alarmDetailViewModel;
                    // Writes and notifies only when an alarm exists and its label differs, so
                    // re-emitting the same text triggers no notification.
                    if (alarmEditViewModel.alarmLive.getValue() != null && !((Alarm) alarmEditViewModel.alarmLive.getValue()).label.equals(str)) {
                        ((Alarm) alarmEditViewModel.alarmLive.getValue()).label = str;
                        alarmEditViewModel.notifyChanged();
                        break;
                    }
                    break;
                }
                break;
        }
    }
}
