/*
 * Handles clicks on two controls of the alarm detail screen, chosen by kind. Kind 0 opens a themed
 * list dialog with two entries, and the chosen entry goes to an AlarmTypeSelectListener built with
 * the fragment. Any other kind opens a non-cancelable text-input dialog prefilled with the alarm's
 * name. Its OK button passes the field through a RatingDialogClickListener to an
 * AlarmLabelListener, which is bound weakly to the fragment's edit view model.
 */
package app.alarm.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import app.rating.RatingDialogClickListener;
import selection.AlarmTypeSelectListener;
import app.util2.SettingsStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AlarmOptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final AlarmDetailFragment fragment;

    public AlarmOptionsClickListener(AlarmDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AlarmDetailFragment alarmDetailFragment = fragment;
        switch (kind) {
            case 0:
                // Nothing is shown when the fragment is detached from an activity or has no
                // listener set.
                if (alarmDetailFragment.getActivity() != null && alarmDetailFragment.listener != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(alarmDetailFragment.getActivity(), SettingsStore.getThemeResId(alarmDetailFragment.getActivity()));
                    builder.setTitle(2131951706);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(alarmDetailFragment.getResources().getString(2131951708));
                    arrayList.add(alarmDetailFragment.getResources().getString(2131951707));
                    // Item positions follow the order in which the strings were added, so the
                    // first string arrives as index 0 in the click callback.
                    builder.setItems((CharSequence[]) arrayList.toArray(new String[0]),
                            new AlarmTypeSelectListener(3, alarmDetailFragment));
                    builder.create().show();
                    break;
                }
                break;
            default:
                if (alarmDetailFragment.getContext() != null) {
                    // With no alarm loaded the field starts empty; the alarm's name may itself be
                    // null, which the check below handles.
                    String str = alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue() != null ? alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().name : "";
                    // The view model is wrapped weakly, so an open dialog does not keep it
                    // reachable.
                    WeakReference weakReference = new WeakReference(alarmDetailFragment.alarmDetailViewModel);
                    AlarmLabelListener alarmLabelListener = new AlarmLabelListener(weakReference);
                    Context context = alarmDetailFragment.getContext();
                    CharSequence text = context.getResources().getText(2131951697);
                    CharSequence text2 = context.getResources().getText(2131951853);
                    CharSequence text3 = context.getResources().getText(2131951852);
                    // Full width and wrapped height, with horizontal margins taken from dimension
                    // resources.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    layoutParams.leftMargin = context.getResources().getDimensionPixelSize(2131166094);
                    layoutParams.rightMargin = context.getResources().getDimensionPixelSize(2131166093);
                    EditText editText = new EditText(context);
                    // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain text field.
                    editText.setInputType(1);
                    editText.setLayoutParams(layoutParams);
                    if (str != null) {
                        editText.setText(str);
                    }
                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    relativeLayout.addView(editText);
                    // The OK button holds the label listener only weakly: the text field keeps it
                    // for as long as the dialog is open.
                    editText.setTag(alarmLabelListener);
                    RatingDialogClickListener ratingDialogClickListener = new RatingDialogClickListener(new WeakReference(alarmLabelListener), editText, 1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, SettingsStore.getDialogTheme(context)).setTitle(text);
                    builder.setPositiveButton(text2, ratingDialogClickListener);
                    // When the negative label is null, no listener is attached; otherwise
                    // CancelDialogListener with kind 1 handles the press.
                    builder.setNegativeButton(text3, text3 != null ? new CancelDialogListener(1) : null);
                    AlertDialog.Builder viewBuilder = builder.setView(relativeLayout);
                    // Not cancelable, so back presses and outside taps do not close it; only the
                    // two buttons do.
                    viewBuilder.setCancelable(false);
                    viewBuilder.show();
                    break;
                }
                break;
        }
    }
}
