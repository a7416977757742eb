/*
 * Opens one of two pickers for the alarm being edited, chosen by kind, and does nothing without a
 * context. Kind 0 builds a non-cancelable volume dialog with a seek bar covering 10 to 100 and a
 * numeric label beside it. Its OK button hands the seek bar to ProgressApplyListener, together
 * with an AlarmVolumeListener bound weakly to the edit view model. Any other kind opens a
 * DatePickerDialog that starts at the alarm's date or today, has no days before today, and reports
 * the pick to an AlarmDateSetListener.
 */
package app.alarm.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import app.util2.DismissClickListener;
import app.util2.ProgressApplyListener;
import app.util2.ProgressLabelListener;
import app.util2.SettingsStore;
import viewsupport.ViewRegistry;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.WeakHashMap;

public final class AlarmPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final AlarmDetailFragment fragment;

    public AlarmPickerClickListener(AlarmDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AlarmDetailFragment alarmDetailFragment = fragment;
        switch (kind) {
            case 0:
                if (alarmDetailFragment.getContext() != null) {
                    // 75 is the starting volume when no alarm is loaded.
                    int percent = alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue() != null ? alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().volumeLevel : 75;
                    WeakReference weakReference = new WeakReference(alarmDetailFragment.alarmDetailViewModel);
                    AlarmVolumeListener alarmVolumeListener = new AlarmVolumeListener(weakReference);
                    Context context = alarmDetailFragment.getContext();
                    CharSequence text = context.getResources().getText(2131951717);
                    CharSequence text2 = context.getResources().getText(2131951853);
                    CharSequence text3 = context.getResources().getText(2131951852);
                    // Clamps to 10..100, e.g. 5 becomes 10, 140 becomes 100 and 60 stays 60; the
                    // label shows this clamped value.
                    int max = Math.max(10, percent);
                    if (max > 100) {
                        max = 100;
                    }
                    // the seek bar starts at 10, so its progress is offset by 10
                    int progress = max - 10;
                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    WeakHashMap viewStates = ViewRegistry.viewStates;
                    relativeLayout.setId(View.generateViewId());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams.rightMargin = context.getResources().getDimensionPixelSize(2131166093);
                    // 15 is CENTER_VERTICAL and 11 is ALIGN_PARENT_RIGHT, so the number sits
                    // vertically centered at the right edge.
                    layoutParams.addRule(15);
                    layoutParams.addRule(11);
                    TextView textView = new TextView(context);
                    textView.setId(View.generateViewId());
                    textView.setText(String.valueOf(max));
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131166077);
                    layoutParams2.leftMargin = context.getResources().getDimensionPixelSize(2131166094);
                    layoutParams2.addRule(15);
                    // Rule 0 is LEFT_OF, so the seek bar spans the width left of the label; this
                    // relies on the label's generated id set above.
                    layoutParams2.addRule(0, textView.getId());
                    SeekBar seekBar = new SeekBar(context);
                    seekBar.setId(View.generateViewId());
                    // A range of 0..90 plus the offset of 10 covers 10..100; a volume of 60 gives
                    // progress 50.
                    seekBar.setMax(90);
                    seekBar.setProgress(progress);
                    // keeps the volume listener reachable while the dialog is shown
                    seekBar.setTag(alarmVolumeListener);
                    relativeLayout.addView(textView, layoutParams);
                    relativeLayout.addView(seekBar, layoutParams2);
                    // The label reaches ProgressLabelListener, the seek bar's change listener,
                    // only through a weak reference.
                    seekBar.setOnSeekBarChangeListener(new ProgressLabelListener(new WeakReference(textView)));
                    DismissClickListener dismissClickListener = text3 != null ? new DismissClickListener() : null;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, SettingsStore.getDialogTheme(context)).setTitle(text);
                    // Both the volume listener and the seek bar are passed weakly; the seek bar's
                    // tag is what keeps the volume listener reachable.
                    builder.setPositiveButton(text2, new ProgressApplyListener(new WeakReference(alarmVolumeListener), new WeakReference(seekBar)));
                    builder.setNegativeButton(text3, dismissClickListener);
                    AlertDialog.Builder viewBuilder = builder.setView(relativeLayout);
                    viewBuilder.setCancelable(false);
                    viewBuilder.show();
                    break;
                }
                break;
            default:
                if (alarmDetailFragment.getContext() != null) {
                    WeakReference weakReference = new WeakReference(alarmDetailFragment.alarmDetailViewModel);
                    AlarmDateSetListener alarmDateSetListener = new AlarmDateSetListener(weakReference);
                    Calendar instance = Calendar.getInstance();
                    // Only the hour is zeroed, so the minimum date falls on today's calendar day
                    // and earlier days are out of range.
                    instance.set(11, 0);
                    // Falls back to today when no alarm is loaded or the alarm has no date.
                    Calendar date = (alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue() == null || alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().getDate() == null) ? Calendar.getInstance() : alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().getDate();
                    Context context = alarmDetailFragment.getContext();
                    int themeRes = 2132018240;
                    // A theme mode of 20 switches the picker to the second theme resource.
                    if (SettingsStore.getThemeMode(alarmDetailFragment.getContext()) == 20) {
                        themeRes = 2132018241;
                    }
                    long timeInMillis = instance.getTimeInMillis();
                    // Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and DAY_OF_MONTH,
                    // in the form DatePickerDialog takes them.
                    int year = date.get(1);
                    int month = date.get(2);
                    int day = date.get(5);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, themeRes, alarmDateSetListener, year, month, day);
                    // A non-positive value would leave the picker without a lower bound.
                    if (timeInMillis > 0) {
                        datePickerDialog.getDatePicker().setMinDate(timeInMillis);
                    }
                    datePickerDialog.show();
                    break;
                }
                break;
        }
    }
}
