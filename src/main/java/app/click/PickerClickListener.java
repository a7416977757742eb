/*
 * Routes a view click by kind to a player command, a purchase action, a PendingAction, an alarm
 * time picker or an alarm row delete. Kind 1 either opens the store's subscription page for an
 * owned or pending product, or hands a purchase to the billing manager. The two extra constructors
 * fix the kind at 2 and store a PendingAction; one of them builds that action from a
 * ReleaseNotesManager method reference.
 */
package app.click;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.actions.PendingAction;
import app.alarm.listeners.AlarmTimeSetListener;
import app.billing.BillingBaseActivity;
import app.billing.BillingManager;
import app.billing.DeferredAction;
import app.billing.ProductPurchase;
import app.dispatch2.ActionRunnable;
import app.products.ProductInfo;
import app.util2.AppExecutors;
import app.releasenotes.ReleaseNotesManager;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.alarm.AlarmListAdapter;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class PickerClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PickerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 2, so onClick just calls perform() on the stored action.
     */
    public PickerClickListener(PendingAction pendingAction, MainActivity mainActivity) {
        this.kind = 2;
        this.target = pendingAction;
    }

    /**
     * The release-notes dialog's extra button: runs the manager's perform().
     */
    public PickerClickListener(ReleaseNotesManager releaseNotesManager, MainActivity mainActivity) {
        this((PendingAction) releaseNotesManager::perform, mainActivity);
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                PlayerViewModel playerViewModel = mainActivity.mainViewModel;
                if (playerViewModel != null) {
                    // ActionRunnable with kind 2 is queued on the shared executor. The expandable
                    // layout then collapses only if it is currently expanded, without waiting for
                    // the task.
                    AppExecutors.get().execute(new ActionRunnable(2, playerViewModel));
                    if(mainActivity.expandableLayout.isExpanded()) mainActivity.expandableLayout.transitionToState(mainActivity.expandableLayout.collapsedState);
                    return;
                }
                return;
            case 1:
                int noSelection = BillingBaseActivity.NO_SELECTION;
                BillingBaseActivity billingBaseActivity = (BillingBaseActivity) target;
                // With no selected item, the click does nothing.
                ProductPurchase selectedItem = billingBaseActivity.getSelectedItem();
                if (selectedItem != null) {
                    boolean isPurchased = selectedItem.isPurchased();
                    ProductInfo productInfo = selectedItem.productDetails;
                    // Owned or pending products open subscription management instead of starting a
                    // new purchase flow.
                    if (isPurchased || selectedItem.isPending()) {
                        // The page address is built from the selected product's id and this app's
                        // package name.
                        String url = ((("https://play.google.com/store/account/subscriptions?sku=" + productInfo.productId) + "&package=") + billingBaseActivity.getApplicationContext().getPackageName()) + "";
                        Activity activity = (Activity) billingBaseActivity;
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return;
                    }
                    BillingManager billingManager = billingBaseActivity.getBillingManager();
                    billingManager.getClass();
                    // The purchase is wrapped in a DeferredAction with kind 0 and handed to
                    // executeWhenReady, which decides when it runs.
                    billingManager.executeWhenReady(new DeferredAction(billingManager, productInfo, billingBaseActivity, 0));
                    return;
                }
                return;
            case 2:
                ((PendingAction) target).perform();
                return;
            case 3:
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                // A fragment with no context is not attached, so no dialog is shown.
                if (alarmDetailFragment.getContext() != null) {
                    // The time-set listener holds the view model only weakly, so an open picker
                    // does not keep it reachable.
                    WeakReference weakReference = new WeakReference(alarmDetailFragment.alarmDetailViewModel);
                    AlarmTimeSetListener alarmTimeSetListener = new AlarmTimeSetListener(weakReference);
                    // Falls back to the current time when the alarm or its time has not loaded
                    // yet, so the picker always gets an initial hour and minute.
                    Calendar calendarInstance = (alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue() == null || alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().getTime() == null) ? Calendar.getInstance() : alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().getTime();
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, and true selects the
                    // 24-hour view. A theme mode of 20 picks the second of the two dialog styles.
                    new TimePickerDialog(alarmDetailFragment.getContext(), SettingsStore.getThemeMode(alarmDetailFragment.getContext()) != 20 ? 2132018240 : 2132018241, alarmTimeSetListener, calendarInstance.get(11), calendarInstance.get(12), true).show();
                    return;
                }
                return;
            default:
                ((AlarmListAdapter.AlarmViewHolder) target).onItemDelete();
                return;
        }
    }
}
