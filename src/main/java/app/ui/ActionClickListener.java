/*
 * One click listener shared by several screens: the action code given at construction picks which
 * branch onClick runs, and the target is cast to the type that branch expects, so the two must
 * match or the cast throws ClassCastException. Code 0 switches password masking on a
 * PasswordToggleEndIconDelegate's edit text, and code 1 collapses MainActivity's expandable player
 * panel. Code 2 opens one of two Bluetooth auto-stop dialogs in PreferencesActivity, and any other
 * code sends a snooze action to RadioPlayerService and closes AlarmInstanceActivity.
 */
package app.ui;

import app.click.MainActivity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.service.RadioPlayerService;

public final class ActionClickListener
    implements View.OnClickListener
{
    /**
     * Typed as Object because its real type depends on action; each branch casts it for itself.
     */
    public final Object target;
    public final int action;

    public ActionClickListener(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            /*
               Toggle password visibility when end icon clicked
             */
            case 0:
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) this.target;

                if (delegate.editText != null) 
                {
                    // The selection end is saved before the swap so the cursor can be put back
                    // afterwards; a negative value means no selection, and then it is left alone.
                    int selection = delegate.editText.getSelectionEnd();

                    TextView editText = delegate.editText;

                    // Masked text, meaning a PasswordTransformationMethod is set, is unmasked by
                    // setting null; any other method, including none, gets masked.
                    if (editText != null
                        && editText.getTransformationMethod() instanceof PasswordTransformationMethod) 
                    {

                        delegate.editText.setTransformationMethod(null);

                    } 
                    else {

                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    }

                    if (selection >= 0) 
                    {
                        delegate.editText.setSelection(selection);
                    }

                    // Refreshes the icon, whose checked state isIconChecked derives from the
                    // transformation method just set.
                    delegate.updateIconState();

                }

                break;


            /*
               Collapse Player
             */
            case 1:
                MainActivity activity = (MainActivity) this.target;

                if (activity.expandableLayout.isExpanded())
                {
                    // The flag is cleared only when the view model exists and reports ready as
                    // exactly Boolean.TRUE.
                    if (activity.mainViewModel != null && activity.mainViewModel.isReady.getValue() == Boolean.TRUE) {

                        activity.mainViewModel.applyFlag(false);
                    }

                    if (activity.expandableLayout.isExpanded())
                    {
                        // When showAdThen returns false, the panel is collapsed here directly to
                        // its collapsed state.
                        if (!activity.showAdThen(activity.adTask, activity.collapseTask)) 
                        {
                            activity.expandableLayout.transitionToState(activity.expandableLayout.collapsedState);
                        }
                    } 
                    else {
                        activity.showInterstitial();
                    }
                }

                break;


            /*
              Show the auto stop dialog that matches the current setting
            */
            case 2:
                PreferencesActivity preferencesActivity = (PreferencesActivity) this.target;

                if (preferencesActivity.isAutoStopByBluetoothEnabled()) {
                    preferencesActivity.showBondedDevicesDialog(true);
                } else {
                    preferencesActivity.showAutoStopByBluetoothDialog();
                }

                break;


            /*
              Snooze Alarm Service Action
            */
            default:
                // Every action other than 0, 1 and 2 ends up here.
                AlarmInstanceActivity alarmInstanceActivity = (AlarmInstanceActivity) this.target;

                // The snooze action string reaches the service through createIntent, and then the
                // activity finishes so the alarm screen closes.
                alarmInstanceActivity.startService(
                    RadioPlayerService.createIntent(
                        alarmInstanceActivity,
                        "idu.com.radio.radyoturk.service.radioplayerservice.action.snoozeAlarm"));

                alarmInstanceActivity.finish();

                break;
        }
    }
}
