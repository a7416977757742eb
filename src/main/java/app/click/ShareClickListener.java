/*
 * Routes a view click by kind to the main screen's primary action, a consent form update, closing
 * the billing screen, sharing the app's store link, toggling an alarm weekday, or running the
 * target as a Runnable. The weekday branch compares the clicked view with the fragment's seven day
 * text views, flips the matching day on the loaded alarm, then calls refresh and persist on the
 * edit view model. Each branch casts the untyped target, so the kind must match the object passed
 * in.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.ads2.PrivacyOptionsActivity;
import app.alarm.listeners.AlarmEditViewModel;
import app.billing.BillingBaseActivity;
import app.data.Alarm;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ShareClickListener(int kind, Object callable) {
        this.kind = kind;
        this.target = callable;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int stateFlag = MainActivity.stateFlag;
                ((MainActivity) target).onPrimaryButtonClick();
                return;
            case 1:
                int noFlags = PrivacyOptionsActivity.NO_FLAGS;
                PrivacyOptionsActivity privacyOptionsActivity = (PrivacyOptionsActivity) target;
                // The activity is passed both as the host and inside the ConsentFormListener that
                // receives the outcome.
                privacyOptionsActivity.getDataUsageManager().requestConsentUpdate(privacyOptionsActivity, new app.ads2.ConsentFormListener(privacyOptionsActivity));
                return;
            case 2:
                int noSelection = BillingBaseActivity.NO_SELECTION;
                ((BillingBaseActivity) target).finish();
                return;
            case 3:
                PreferencesActivity preferencesActivity = (PreferencesActivity) target;
                int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                preferencesActivity.getClass();
                // Any exception while building or starting the share chooser is swallowed, and the
                // click then has no visible effect.
                try {
                    String packageName = preferencesActivity.getPackageName();
                    // ACTION_SEND with type text/plain offers the share to any app that accepts
                    // plain text.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", preferencesActivity.getString(2131951738));
                    // The body is the subject string, a blank line, a second string, a space and
                    // newline, and then the store listing address ending in this package's name.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(preferencesActivity.getString(2131951738));
                    sb2.append("\n\n");
                    sb2.append(preferencesActivity.getString(2131951662));
                    sb2.append(" \n");
                    sb2.append("https://play.google.com/store/apps/details?id=");
                    sb2.append(packageName);
                    intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                    // Wrapping the intent in a chooser with its own title shows the app picker on
                    // each share instead of using a saved default.
                    preferencesActivity.startActivity(Intent.createChooser(intent, preferencesActivity.getString(2131951661)));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 4:
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                // A null view cannot be matched to a day, so nothing is toggled.
                if (view != null) {
                    // Until the alarm has loaded there is nothing to toggle.
                    if (alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue() != null) {
                        // Views are matched by identity against the fragment's day text fields,
                        // and a view that matches none of the seven is ignored.
                        if (view == alarmDetailFragment.dayMondayText) {
                            AlarmEditViewModel alarmEditViewModel = alarmDetailFragment.alarmDetailViewModel;
                            // The new value is the negation of the current flag; for example, a
                            // Monday that was off becomes on.
                            boolean enabled = !alarmEditViewModel.alarmLive.getValue().monday;
                            LiveData data = alarmEditViewModel.alarmLive;
                            // The alarm is read from the LiveData again and changed in place only
                            // when it is present.
                            if (data.getValue() != null) {
                                ((Alarm) data.getValue()).monday = enabled;
                                // Because the alarm object is changed in place rather than
                                // replaced, refresh() and then persist() are called on the view
                                // model.
                                alarmEditViewModel.refresh();
                                alarmEditViewModel.persist();
                            }
                            return;
                        } else if (view == alarmDetailFragment.dayTuesdayText) {
                            // Each remaining day branch repeats the Monday steps for its own flag.
                            AlarmEditViewModel alarmEditViewModel2 = alarmDetailFragment.alarmDetailViewModel;
                            boolean enabled = !alarmEditViewModel2.alarmLive.getValue().tuesday;
                            LiveData data = alarmEditViewModel2.alarmLive;
                            if (data.getValue() != null) {
                                ((Alarm) data.getValue()).tuesday = enabled;
                                alarmEditViewModel2.refresh();
                                alarmEditViewModel2.persist();
                            }
                            return;
                        } else if (view == alarmDetailFragment.dayWednesdayText) {
                            AlarmEditViewModel alarmEditViewModel3 = alarmDetailFragment.alarmDetailViewModel;
                            boolean enabled = !alarmEditViewModel3.alarmLive.getValue().wednesday;
                            LiveData data = alarmEditViewModel3.alarmLive;
                            if (data.getValue() != null) {
                                ((Alarm) data.getValue()).wednesday = enabled;
                                alarmEditViewModel3.refresh();
                                alarmEditViewModel3.persist();
                            }
                            return;
                        } else if (view == alarmDetailFragment.dayThursdayText) {
                            AlarmEditViewModel alarmEditViewModel4 = alarmDetailFragment.alarmDetailViewModel;
                            boolean enabled = !alarmEditViewModel4.alarmLive.getValue().thursday;
                            LiveData data = alarmEditViewModel4.alarmLive;
                            if (data.getValue() != null) {
                                ((Alarm) data.getValue()).thursday = enabled;
                                alarmEditViewModel4.refresh();
                                alarmEditViewModel4.persist();
                            }
                            return;
                        } else if (view == alarmDetailFragment.dayFridayText) {
                            AlarmEditViewModel alarmEditViewModel5 = alarmDetailFragment.alarmDetailViewModel;
                            boolean enabled = !alarmEditViewModel5.alarmLive.getValue().friday;
                            LiveData data = alarmEditViewModel5.alarmLive;
                            if (data.getValue() != null) {
                                ((Alarm) data.getValue()).friday = enabled;
                                alarmEditViewModel5.refresh();
                                alarmEditViewModel5.persist();
                            }
                            return;
                        } else if (view == alarmDetailFragment.daySaturdayText) {
                            AlarmEditViewModel alarmEditViewModel6 = alarmDetailFragment.alarmDetailViewModel;
                            boolean enabled = !alarmEditViewModel6.alarmLive.getValue().saturday;
                            LiveData data = alarmEditViewModel6.alarmLive;
                            if (data.getValue() != null) {
                                ((Alarm) data.getValue()).saturday = enabled;
                                alarmEditViewModel6.refresh();
                                alarmEditViewModel6.persist();
                            }
                            return;
                        } else if (view == alarmDetailFragment.daySundayText) {
                            AlarmEditViewModel alarmEditViewModel7 = alarmDetailFragment.alarmDetailViewModel;
                            boolean enabled = !alarmEditViewModel7.alarmLive.getValue().sunday;
                            LiveData data = alarmEditViewModel7.alarmLive;
                            if (data.getValue() != null) {
                                ((Alarm) data.getValue()).sunday = enabled;
                                alarmEditViewModel7.refresh();
                                alarmEditViewModel7.persist();
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                alarmDetailFragment.getClass();
                return;
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
