/*
 * Routes a view click by kind to an action on the stored target, which is typed as
 * KeyEvent.Callback so that both activities and views fit. Kind 0 asks the main view model for
 * track details, and kind 1 goes back when the drawer screen's list has a valid filter. Kind 2
 * launches the intent held by a banner's listener, and any other kind builds a three-choice count
 * dialog on the preferences screen. Each branch casts the target, so a mismatch between kind and
 * type throws ClassCastException.
 */
package app.click;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.banner.BannerListener;
import app.banner.BannerView;
import android.app.Activity;
import app.dialogs.AlarmTypeSelectListener;
import app.dialogs.CancelClickListener;
import app.action.IntentButtonListener;
import app.options.CountOption;
import app.settings.ImageCountConfirmListener;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public MultiActionClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback callback = this.target;
        switch (this.kind) {
            case 0:
                // A missing view model makes the click do nothing.
                PlayerViewModel playerViewModel = ((MainActivity) callback).mainViewModel;
                if (playerViewModel != null) {
                    playerViewModel.fetchTrackDetails();
                    return;
                }
                return;
            case 1:
                int drawerFlag = MainActivityDrawerNavigation.drawerFlag;
                MainActivityDrawerNavigation mainActivityDrawerNavigation = (MainActivityDrawerNavigation) callback;
                // Both the action bar and the drawer toggle must exist, otherwise the click is
                // ignored.
                if (mainActivityDrawerNavigation.getSupportActionBar() != null && mainActivityDrawerNavigation.drawerToggle != null) {
                    PlayerViewModel playerViewModel2 = mainActivityDrawerNavigation.mainViewModel;
                    // The back press only happens while the shown list is filtered, and every
                    // link in the chain is null-checked first because the LiveData may not have
                    // emitted yet.
                    if (playerViewModel2 != null && playerViewModel2.timerState.getValue() != null && mainActivityDrawerNavigation.mainViewModel.timerState.getValue().list != null && mainActivityDrawerNavigation.mainViewModel.timerState.getValue().list.hasValidFilter()) {
                        mainActivityDrawerNavigation.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                BannerListener bannerListener = ((BannerView) callback).listener;
                if (bannerListener != null) {
                    // The banner's listener is cast to IntentButtonListener, so a different
                    // BannerListener implementation set on the banner throws ClassCastException
                    // here.
                    IntentButtonListener intentButtonListener = (IntentButtonListener) bannerListener;
                    ((Activity) intentButtonListener.activity).startActivity((Intent) intentButtonListener.intent);
                    return;
                }
                return;
            default:
                int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                PreferencesActivity preferencesActivity = (PreferencesActivity) callback;
                preferencesActivity.getClass();
                // Dialog positions 0 to 2 line up directly with CountOption label indexes 0 to 2.
                ArrayList listRMComponentInstances = new ArrayList();
                listRMComponentInstances.add(0, preferencesActivity.getString(CountOption.labelRes(0)));
                listRMComponentInstances.add(1, preferencesActivity.getString(CountOption.labelRes(1)));
                listRMComponentInstances.add(2, preferencesActivity.getString(CountOption.labelRes(2)));
                // The stored search count is read back once below as the checked position. It must
                // lie in 0 to 2 for a row to appear checked; for example, a stored 1 checks the
                // second label.
                preferencesActivity.pendingIntegerRef = new WeakReference<>(preferencesActivity.preferencesManager.getSearchCount());
                // The dialog theme is looked up through SettingsStore using the application
                // context.
                AlertDialog.Builder builder = new AlertDialog.Builder(preferencesActivity, SettingsStore.getDialogTheme(preferencesActivity.getApplicationContext()));
                builder.setTitle(2131952223);
                // Row taps go to AlarmTypeSelectListener with kind 2, and the cancel button uses
                // CancelClickListener with kind 1.
                builder.setSingleChoiceItems((CharSequence[]) listRMComponentInstances.toArray(new String[0]), preferencesActivity.pendingIntegerRef.get().intValue(), new AlarmTypeSelectListener(2, preferencesActivity));
                builder.setNegativeButton(2131952220, new CancelClickListener(1));
                WeakReference weakReference = new WeakReference<>(preferencesActivity);
                // The confirm listener gets the activity both directly and through a weak
                // reference.
                builder.setPositiveButton(2131952222, new ImageCountConfirmListener(preferencesActivity, weakReference));
                builder.create().show();
                return;
        }
    }
}
