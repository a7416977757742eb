/*
 * Hosts the alarm screens in one fragment container and swaps fragments in response to callbacks
 * from them. It also shows a banner ad and a battery-optimisation banner around them. Selections
 * from the station lists are wrapped as timestamped picker results and pushed into the picker and
 * status view models. On each resume, the activity either asks for data consent or, once data is
 * allowed, refreshes the battery banner and requests the runtime permission through a
 * RequestClient. That same RequestClient also receives the permission results. A back press is
 * first offered to the fragment tagged with the name of the top back-stack entry.
 */
package idu.com.radio.radyoturk.alarm;

import navigation.ConfirmExitHandler;
import navigation.ToolbarHost;

import status.StatusViewModel;

import app.picker.RadioPicker;
import app.util2.Event;
import listing.SelectionState;
import pickers.PickerViewModel;

import app.dispatch.ActivityCallback;

import app.list.StateObserver;
import app.list.ActionRunnable;

import app.click.ServiceBridge;

import app.ads3.AdManager;
import app.ads3.ConfirmDialog;

import app.adsize.AdSizeHelper;

import alarms.NotificationHelper;
import alarms.PermissionHelper;
import alarms.RepeatFragment;

import app.battery.BatteryUtils;

import app.browse.EmptyStateFragment;

import telberix.SelectionFragment;

import permissions.RequestClient;

import ads.core.AdView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.battery.BatteryPreferencesActivity;

/**
 * Main activity for displaying a list of alarms.
 */
public class AlarmActivity extends AppCompatActivity implements AlarmListFragment.AlarmListListener,
        AlarmDetailFragment.AlarmDetailListener, ToolbarHost {

    public static final int defaultIndex = 0;
    public static final int flags = 0;

    public NotificationHelper notificationHelper;
    public PermissionHelper permissionHelper;
    public RequestClient permissionManager;

    /**
     * adContainer is looked up lazily by getAdView, and adView caches the banner so every
     * lifecycle callback works on the same instance.
     */
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the inflated views and action bar use it.
        SettingsStore.applyTheme(this, 2132017528);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
        super.onCreate(savedInstanceState);
        setContentView(2131558428);

        // Called right after setContentView so the banner container can be found; the first call
        // creates and attaches the banner, and later calls return the cached view.
        getAdView();

        ViewModelProvider provider = new ViewModelProvider(this);
        // The provider is scoped to this activity, so each provider.get for the same class here
        // returns the same instance.
        provider.get(StatusViewModel.class)
                .status.observe(this, new StateObserver(2, this));
        // A station picked in the editor's station or recordings list is the editor's pick, and the
        // same event closes the list.
        PickerViewModel pickerViewModel = provider.get(PickerViewModel.class);
        StatusViewModel statusViewModel = provider.get(StatusViewModel.class);
        // Only a non-null selection is forwarded, and one Event instance is set on both live data
        // holders.
        provider.get(SelectionState.class).selection.observe(this, selectionEvent -> {
            SelectionState.Selection selection = selectionEvent.getContentIfNotHandled();
            if (selection != null) {
                // The result pairs the selected item id with the current wall-clock time, e.g.
                // itemId 42 picked at 1000 ms becomes Result(42, 1000).
                Event<RadioPicker.Result> pick = new Event<>(new RadioPicker.Result(selection.itemId, System.currentTimeMillis()));
                pickerViewModel.selectionLive.setValue(pick);
                statusViewModel.status.setValue(pick);
            }
        });

        notificationHelper = new NotificationHelper(this);
        permissionHelper = new PermissionHelper(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the fragments and back stack itself, so
        // adding the list again would stack a duplicate.
        if (savedInstanceState == null) {
            // During initial setup, plug in the alarm list face.
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(AlarmListFragment.class.getName());
            // Reuses a fragment already registered under the class-name tag, otherwise creates
            // one; later lookups find it by that same tag.
            AlarmListFragment alarmListFragment = (fragment != null)
                    ? (AlarmListFragment) fragment : new AlarmListFragment();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // No back-stack entry is added, so the list is the root and back from it leaves the
            // activity.
            fragmentTransaction.replace(R.id.alarmsFragContainer, alarmListFragment,
                    AlarmListFragment.class.getName());
            // Commit changes
            fragmentTransaction.commit();
        }
    }

    /**
     * Lazily creates the banner; if the ad manager returns null, nothing is attached and adView
     * stays null, so the next call tries again.
     */
    public final AdView getAdView() {
        if (adView == null) {
            if (adContainer == null) {
                adContainer = findViewById(R.id.frame_banner_container);
            }
            // The container is emptied first so an old child never sits beside the new banner.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adView = ((MainApplication) getApplication()).getAdManager()
                    .createBannerAd(this, "ca-app-pub-0000000000000000/0000000000");
            if (adView != null) {
                // The container reserves the banner's height from AdSizeHelper before the banner
                // is added.
                adContainer.setMinimumHeight(AdSizeHelper.getBannerHeight(this, adView));
                adContainer.addView(adView);
                ((MainApplication) getApplication()).getAdManager().showView(adContainer);
            }
        }
        return adView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdView adView = getAdView();
        if (adView != null) {
            // Teardown errors are swallowed so they cannot interrupt destruction.
            try {
                adView.removeAllViews();
                adView.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdView banner = getAdView();
        if (banner != null) {
            // Pause errors are ignored so onPause always completes.
            try {
                banner.pause();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        AdManager adManager = ((MainApplication) getApplication()).getAdManager();
        AdView banner = getAdView();
        if (banner != null) {
            try {
                // The banner resumes only while ads are enabled; otherwise it stays in the paused
                // state set by onPause.
                if (adManager.isAdsEnabled()) {
                    banner.resume();
                }
            } catch (Exception ignored) {
            }
        }

        // Until data use is allowed, only the consent dialog is shown; the battery and permission
        // checks wait for a later resume with consent.
        if (!((MainApplication) getApplication()).isDataAllowed()) {
            ConfirmDialog.showConfirmDialog(this, new ServiceBridge(this));
        } else {
            LinearLayout batteryBanner = findViewById(R.id.battery_banner);
            if (batteryBanner != null) {
                // The banner shows when the app is standby-restricted or not exempt from battery
                // optimisation. It is built only into an empty container, so repeated resumes add
                // no duplicates. It is cleared when neither condition holds, so a later need
                // rebuilds it.
                if (BatteryUtils.isAppStandbyRestricted(getApplicationContext())
                        || !BatteryUtils.isIgnoringBatteryOptimizations(getApplicationContext())) {
                    if (batteryBanner.getChildCount() <= 0) {
                        BatteryUtils.showBanner(this, batteryBanner,
                                new Intent(getApplicationContext(), BatteryPreferencesActivity.class),
                                2131951695);

                    }
                    batteryBanner.setVisibility(View.VISIBLE);
                } else {
                    //Hide
                    batteryBanner.setVisibility(View.GONE);
                    batteryBanner.removeAllViews();
                }
            }

            notificationHelper.setActive(false);
            permissionHelper.setActive(false);
            // The RequestClient is created once and kept in the field because
            // onRequestPermissionsResult forwards results to that same instance.
            boolean permissionGranted = RequestClient.isPermissionGranted(this);
            if (!permissionGranted) {
                if (permissionManager == null) {
                    permissionManager = new RequestClient(this);
                }
                final RequestClient permissionManager = this.permissionManager;
                // If a rationale is due, the rationale is shown first; otherwise the request runs
                // at once with an ActivityCallback on this activity.
                if (permissionManager.shouldShowRationale()) {
                    // display UI giving users the reason about why permission is required.
                    ActionRunnable onRationaleReviewed = new ActionRunnable(this, 4, permissionManager);
                    permissionManager.showRationale(2131952148,
                            onRationaleReviewed, null, null);
                } else {
                    permissionManager.execute(null,
                            new ActivityCallback(2, AlarmActivity.this));
                }
            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Before any RequestClient exists, results only reach super.
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Loading runs on every start after getAdView has made sure the banner exists; any
        // exception from loading is ignored.
        try {
            ((MainApplication) getApplication()).getAdManager().loadBannerAd(getAdView());
        } catch (Exception ignored) {
        }
    }

    /**
     * The back-stack entry is named with the same class name used as the tag, which lets
     * onBackPressed find this fragment from the entry name.
     */
    public final void showAlarmFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(AlarmDetailFragment.class.getName());
        AlarmDetailFragment alarmDetailFragment = (fragment != null) ?
                (AlarmDetailFragment) fragment : new AlarmDetailFragment();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.alarmsFragContainer, alarmDetailFragment,
                AlarmDetailFragment.class.getName());
        fragmentTransaction.addToBackStack(AlarmDetailFragment.class.getName());
        // Commit changes
        fragmentTransaction.commit();
    }

    /**
     * A reused fragment keeps its earlier arguments; only a new one gets argSetListBackgroundColor
     * set to true. The entry is unnamed, and popping it returns to the previous screen.
     */
    @Override
    public final void onEditAlarm() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(EmptyStateFragment.class.getName());
        Fragment setListFragment;
        if (fragment != null) {
            setListFragment = (EmptyStateFragment) fragment;
        } else {
            setListFragment = new EmptyStateFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("argSetListBackgroundColor", true);
            setListFragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.alarmsFragContainer, setListFragment,
                EmptyStateFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        // Commit changes
        fragmentTransaction.commit();
    }

    /**
     * Follows the same reuse-or-create and back-stack steps as onEditAlarm, with
     * SelectionFragment.
     */
    @Override
    public final void onDeleteAlarm() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(SelectionFragment.class.getName());
        Fragment setListFragment;
        if (fragment != null) {
            setListFragment = (SelectionFragment) fragment;
        } else {
            setListFragment = new SelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("argSetListBackgroundColor", true);
            setListFragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.alarmsFragContainer, setListFragment,
                SelectionFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        // Commit changes
        fragmentTransaction.commit();
    }

    @Override
    public final void onAlarmDeleted() {
        // Pushes a further named entry for the detail fragment rather than popping back to an
        // earlier one.
        showAlarmFragment();
    }

    @Override
    public final void onRepeatChanged() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(RepeatFragment.class.getName());
        RepeatFragment repeatFragment = (fragment != null) ?
                (RepeatFragment) fragment : new RepeatFragment();

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.alarmsFragContainer, repeatFragment,
                RepeatFragment.class.getName());
        fragmentTransaction.addToBackStack(null);
        // Commit changes
        fragmentTransaction.commit();
    }

    @Override
    public final void onDeleteHandled() {
        showAlarmFragment();
    }

    /**
     * The edited alarm was saved (or its changes confirmed on leaving): back to the list.
     */
    @Override
    public final void onTimeSet() {
        // Removes only the top entry; with an empty stack nothing changes.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onBackPressed() {
        // The top entry's name is used as a fragment tag; with an empty stack no fragment is asked
        // and default handling runs.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        final Fragment fragment;
        if (backStackEntryCount > 0) {
            int lastInt = getSupportFragmentManager().getBackStackEntryCount() - 1;
            final String backStackName = getSupportFragmentManager().getBackStackEntryAt(lastInt).getName();
            fragment = getSupportFragmentManager().findFragmentByTag(backStackName);
        } else {
            fragment = null;
        }

        // A ConfirmExitHandler that returns true keeps the press; false falls through to super,
        // which pops the stack or finishes.
        if (fragment instanceof ConfirmExitHandler) {
            ConfirmExitHandler confirmExitHandler = (ConfirmExitHandler) fragment;
            if (confirmExitHandler.onBackPressed()) {
                // The fragment consumed the back press
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public final void setToolbarTitle(Integer titleId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate goes through onBackPressed, so fragments get the same
        // chance to keep it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        Configuration updatedConfig = LocaleHelper.applyLocale(this, configuration);
        super.applyOverrideConfiguration(updatedConfig);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context wrappedContext = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
        // Re-applying the wrapped configuration routes it through the override above, so both
        // paths use the app locale.
        applyOverrideConfiguration(wrappedContext.getResources().getConfiguration());
    }

}
