package alarms;

/**
 * app.alarm.listeners.AlarmSettingsViewModel under the name the alarm editor creates it by.
 */
public class AlarmSettingsViewModel extends app.alarm.listeners.AlarmSettingsViewModel {
}
