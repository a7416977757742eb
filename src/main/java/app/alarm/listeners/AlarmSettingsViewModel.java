/*
 * Holds three text values as live data that start empty (getValue gives null) until a screen sets
 * them; as a plain ViewModel they last as long as the owner that scopes them.
 */
package app.alarm.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped values the alarm screens hand to the editor: the two label sources it
 * observes and the sound selected for the sound settings screen.
 */
public class AlarmSettingsViewModel extends ViewModel {

    public final MutableLiveData<String> primaryLive = new MutableLiveData<>();
    public final MutableLiveData<String> secondaryLive = new MutableLiveData<>();
    public final MutableLiveData<String> selectedSound = new MutableLiveData<>();
}
