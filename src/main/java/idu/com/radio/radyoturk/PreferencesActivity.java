/*
 * Settings screen that turns stored preferences into buttons and switches, and exports recent app
 * log entries to a file the user picks. onCreate reads each switch's state from PreferencesManager
 * and then wires the click and check listeners. Most toggles flip the stored value and re-check
 * the switch. Bluetooth features go through requestBluetoothConnectPermission, which either
 * answers at once or hands a pending action to BluetoothPermissionHelper; the request completes
 * through onRequestPermissionsResult. The actionNeeded flag survives recreation through the saved
 * state and decides the result code set in finish(). Auto-stop on Bluetooth disconnection is gated
 * on the billing manager's pro flag.
 */
package idu.com.radio.radyoturk;

import app.dispatch2.ActionRunnable;

import app.ui.DialogClickListener;
import app.prefs.PreferenceClickListener3;

import app.click.MultiActionClickListener;
import app.click.PreferenceDialogClickListener;
import app.click.ActionClickListener;
import app.click.ShareClickListener;
import app.click.DispatchRunnable;
import app.click.DeferredTaskRunnable;
import app.click.DismissDialogListener2;
import app.click.ClickActionListener;
import app.click.MultiActionClickListener2;

import retrofit2.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.settings.PreferencesLanguageClickListener;
import app.settings.ShowBigPlayerSwitchListener;
import app.settings.PreferencesNavigationListener;
import app.settings.PreferencesButtonListener;
import app.settings.PreferencesRunnable;
import app.settings.AlbumChoiceListener;
import app.settings.SelectedItemsConfirmListener;
import app.settings.AutoPlayCheckListener;
import app.settings.AutoStopCheckListener;
import app.settings.BluetoothDisconnectCheckListener;
import app.settings.KeepScreenOnCheckListener;

import app.billing.BillingManager;
import app.billing.DialogClickAction;

import app.dialog.DialogDismissAction;

import app.tasks.PendingActionRunnable;

import app.data.AppLog;
import app.data.DatabaseManager;

import app.util2.MessageHelper;
import app.util2.SettingsStore;
import app.util2.LocaleHelper;

import idu.com.radio.radyoturk.model.AppLogDao;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import app.permissions.BluetoothPermissionHelper;
import app.permissions.PermissionCallbackPair;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.FileOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PreferencesActivity extends AppCompatActivity {
    /**
     * Shared preference store, assigned in onCreate after super.onCreate; every listener here
     * reads and writes through it, so none of them may run before onCreate.
     */
    public PreferencesManager preferencesManager;
    /**
     * Created lazily by getPermissionHelper and then reused, so the result routed from
     * onRequestPermissionsResult reaches the same helper instance that started the request.
     */
    public BluetoothPermissionHelper permissionHelper;

    public final BluetoothPermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new BluetoothPermissionHelper(this);
        }
        return permissionHelper;
    }

    /**
     * Returns true when the BLUETOOTH_CONNECT runtime permission is not needed or is already
     * granted, so the caller may act at once. Otherwise it starts a request flow and returns
     * false; the caller must stop there, because pendingAction has been handed on for a later run.
     * Example: on API 33 without the grant, it shows either the rationale dialog or the system
     * request, and returns false.
     */
    public final boolean requestBluetoothConnectPermission(Runnable pendingAction) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean granted = true;
        // Below API 31 BLUETOOTH_CONNECT is not a runtime permission, so the whole block is
        // skipped and true is returned.
        if (sdkInt >= 31 && !getPermissionHelper().isPermissionGranted()) {
            BluetoothPermissionHelper helper = getPermissionHelper();
            Context context = null;
            boolean showRationale;
            if (sdkInt >= 31) {
                // shouldShowRequestPermissionRationale needs a live Activity; when the helper's
                // weak reference is cleared, no rationale is assumed and the direct request path
                // is taken.
                Reference activityRef = helper.activityRef;
                Activity activity;
                if (activityRef != null) {
                    activity = (Activity) activityRef.get();
                } else {
                    activity = null;
                }
                if (activity != null) {
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.BLUETOOTH_CONNECT");
                } else {
                    showRationale = false;
                }
            } else {
                showRationale = false;
            }
            if (showRationale) {
                // explain why the permission is needed before asking again
                BluetoothPermissionHelper rationaleHelper = getPermissionHelper();
                PendingActionRunnable grantedAction = new PendingActionRunnable(this, 4, pendingAction);
                ActionRunnable deniedAction = new ActionRunnable(4, this);
                Reference activityRef = rationaleHelper.activityRef;
                if (activityRef != null) {
                    context = (Activity) activityRef.get();
                }
                // If the activity behind the helper is gone, no dialog appears and the method
                // still returns false, so the pending action does not run.
                if (context != null) {
                    // Both dialog buttons get the same PermissionCallbackPair, which holds the
                    // granted and denied actions built above.
                    PermissionCallbackPair callbacks = new PermissionCallbackPair(grantedAction, deniedAction);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, SettingsStore.getDialogTheme(context));
                    builder.setTitle(context.getText(2131952140));
                    CharSequence message = context.getText(2131952139);
                    builder.setMessage(message);
                    builder.setPositiveButton(context.getText(2131952138), callbacks);
                    builder.setNegativeButton(context.getText(2131952137), callbacks);
                    builder.show();
                }
            } else {
                // No rationale is needed, so the system is asked directly, passing the pending
                // action plus a second runnable bound to this activity.
                getPermissionHelper().requestPermission(pendingAction, new DeferredTaskRunnable(8, this));
            }
            // Both the rationale path and the direct path reach this line, so any caller on API
            // 31+ without the grant waits for the callback instead of acting now.
            granted = false;
        }
        return granted;
    }

    public static final int DEFAULT_REQUEST_CODE = 0;
    public WeakReference<Integer> pendingIntegerRef;
    public WeakReference<Integer> secondPendingIntegerRef;
    public WeakReference<Integer> pendingIntegerRefB;
    public WeakReference<Integer> thirdPendingIntegerRef;
    public WeakReference<Integer> pendingIntegerRefC;
    public WeakReference<String> pendingStringRef;

    /**
     * Wraps the base context with the app's locale before attaching it, then applies the wrapped
     * configuration as an override. This has to happen here because an override configuration can
     * only be applied before the activity's resources are first used.
     */
    @Override
    public final void attachBaseContext(Context base) {
        final Context aContext = LocaleHelper.wrap(base);
        super.attachBaseContext(aContext);
        applyOverrideConfiguration(aContext.getResources().getConfiguration());
    }

    /**
     * Every override configuration, including the one sent from attachBaseContext, passes through
     * LocaleHelper.applyLocale first, so the chosen locale is kept.
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(LocaleHelper.applyLocale(this, overrideConfiguration));
    }

    /**
     * Set to true when a change needs the calling screen to react, as the extended list item
     * toggle does. It is saved under InstanceStateRestartNeeded across recreation and turned into
     * RESULT_OK by finish().
     */
    public WeakReference<Boolean> actionNeeded;

    public final PreferencesLanguageClickListener languageClickListener = new PreferencesLanguageClickListener(this, 0);

    public final DialogClickListener preferenceClickListener = new DialogClickListener(3, this);

    public final ClickActionListener clickActionListener = new ClickActionListener(1, this);
    public final MultiActionClickListener2 multiActionClickListener2 = new MultiActionClickListener2(2, this);
    public final MultiActionClickListener multiActionClickListener = new MultiActionClickListener(this, 3);
    public final PreferenceDialogClickListener preferenceDialogClickListener = new PreferenceDialogClickListener(3, this);

    public final ActionClickListener actionClickListener = new ActionClickListener(this, 1);

    public final app.ui.ActionClickListener preferenceClickListener2 = new app.ui.ActionClickListener(2, this);

    /**
     * Toggles auto-stop on Bluetooth disconnection for pro users only; other users get the upgrade
     * dialog. Without the connect permission nothing toggles now, and a DispatchRunnable wrapping
     * the clicked view is passed as the pending action. Inside this anonymous class, this refers
     * to the listener, not the activity.
     */
    public final View.OnClickListener autoStopByBluetoothListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
            if (isAutoStopByBluetoothEnabled()) {
                if (requestBluetoothConnectPermission(new DispatchRunnable(this, 4, v))) {
                    // Reads the current value through the getter, then writes both the cached
                    // field and the stored key so the two stay equal.
                    boolean newValue = !preferencesManager.isAutoStopByBluetoothDisconnection();
                    preferencesManager.autoStopByBluetoothDisconnection = newValue;
                    preferencesManager.putBoolean("autoStopByBluetoothDisconnection", newValue);
                    // When the checked state actually changes, setChecked also fires the
                    // bluetoothDisconnectCheckListener attached in onCreate, so its handling runs
                    // after this write.
                    autoStopByBluetoothSwitch.setChecked(newValue);
                }
            } else {
                showAutoStopByBluetoothDialog();
            }
        }
    };

    /**
     * Lists paired Bluetooth devices in a multi-choice dialog, with the devices already saved
     * shown as checked. Nothing is shown when there is no adapter, the permission flow is pending,
     * the adapter is off or no device qualifies. When called from the player with the adapter off,
     * it asks the system to enable Bluetooth under request code 158; onActivityResult then calls
     * back here with false, so the enable prompt is not repeated in that round.
     */
    @SuppressLint("MissingPermission")
    public final void showBondedDevicesDialog(boolean isFromPlayerActivity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        HashMap<String, String> bondedDevices = new HashMap<>();
        // The adapter null check runs first, so on a device without Bluetooth no permission is
        // requested at all.
        if (bluetoothAdapter != null && requestBluetoothConnectPermission(new PreferencesRunnable(this, isFromPlayerActivity))) {
            if (bluetoothAdapter.isEnabled()) {
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        if (device != null) {
                            // Entries are keyed by trimmed address. A device with a blank name is
                            // listed under its address, a device with a blank address is skipped,
                            // and a repeated address keeps the last name seen.
                            String deviceName = device.getName() != null && !device.getName().trim().isEmpty() ? device.getName() : "";
                            String deviceAddress = device.getAddress() != null && !device.getAddress().trim().isEmpty() ? device.getAddress().trim() : "";
                            deviceName = deviceName.trim().isEmpty() ? deviceAddress : deviceName;
                            if (!deviceName.trim().isEmpty() && !deviceAddress.trim().isEmpty()) {
                                bondedDevices.put(deviceAddress, deviceName);
                            }
                        }
                    }
                }
            } else if (isFromPlayerActivity) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 158);
            }
        }

        // Also covers the permission-pending and adapter-off cases, because the map stays empty on
        // those paths.
        if (bondedDevices.isEmpty()) return;

        ArrayList<CharSequence> allItems = new ArrayList<>();
        // Labels and checked flags are filled in the HashMap's key iteration order, and
        // SelectedItemsConfirmListener gets the same map and array, so the map must not change
        // before the confirm click or the indices would stop matching. Example: keys iterated as x
        // then y, with only y saved, give checked flags false, true.
        final boolean[] checkedItems = new boolean[bondedDevices.size()];
        List<String> autoPlayBluetoothDevices = preferencesManager.getSelectedBluetoothDevices();
        int index = 0;
        for (String address : bondedDevices.keySet()) {
            allItems.add(bondedDevices.get(address));
            checkedItems[index++] = autoPlayBluetoothDevices.contains(address);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, SettingsStore.getDialogTheme(getApplicationContext()));
        builder.setTitle(2131952182);
        // AlbumChoiceListener receives the same checkedItems array that the confirm listener below
        // reads.
        builder.setMultiChoiceItems(allItems.toArray(new String[0]), checkedItems, new AlbumChoiceListener(checkedItems));

        builder.setPositiveButton(2131952181, new SelectedItemsConfirmListener(this, bondedDevices, checkedItems));

        builder.setNegativeButton(2131952179, new DismissDialogListener2(1));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public final PreferencesNavigationListener navigationListener = new PreferencesNavigationListener(this, 0);
    public final PreferencesButtonListener buttonListener = new PreferencesButtonListener(this, 0);

    public final ShareClickListener shareClickListener = new ShareClickListener(3, this);
    public final PreferencesButtonListener secondButtonListener = new PreferencesButtonListener(this, 1);
    public final PreferencesNavigationListener secondNavigationListener = new PreferencesNavigationListener(this, 1);
    public final PreferencesLanguageClickListener secondLanguageClickListener = new PreferencesLanguageClickListener(this, 1);
    public final PreferenceClickListener3 preferenceClickListener3 = new PreferenceClickListener3(4, this);
    public final AutoPlayCheckListener autoPlayCheckListener = new AutoPlayCheckListener(this);
    public final AutoStopCheckListener autoStopCheckListener = new AutoStopCheckListener(this, 0);
    public final BluetoothDisconnectCheckListener bluetoothDisconnectCheckListener = new BluetoothDisconnectCheckListener(this);
    public final KeepScreenOnCheckListener keepScreenOnCheckListener = new KeepScreenOnCheckListener(this);
    public SwitchCompat autoPlayByAppStartSwitch;
    public SwitchCompat autoStopByAppCloseSwitch;
    public SwitchCompat extendedListItemSwitch;
    public SwitchCompat keepScreenOnSwitch;
    public SwitchCompat autoStopByBluetoothSwitch;



    /**
     * Reads the stored value directly, not a cached field, with a default of false. It stores the
     * negation and re-checks the switch, which fires autoPlayCheckListener when the state changes.
     */
    public final View.OnClickListener autoPlayByAppStartListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            boolean newValue = !preferencesManager.preferences.getBoolean("autoPlayByAppStart", false);
            preferencesManager.putBoolean("autoPlayByAppStart", newValue);
            autoPlayByAppStartSwitch.setChecked(newValue);
        }
    };

    /**
     * Same pattern as above for auto-stop on app close; autoStopCheckListener fires when the state
     * changes.
     */
    public final View.OnClickListener autoStopByAppCloseListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            boolean newValue = !preferencesManager.preferences.getBoolean("autoStopByAppClose", false);
            preferencesManager.putBoolean("autoStopByAppClose", newValue);
            autoStopByAppCloseSwitch.setChecked(newValue);
        }
    };

    public final View.OnClickListener extendedListItemListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            boolean newValue = !preferencesManager.isUseExtendedListItemInMainActivity();
            // The assignment inside the call updates the cached field and stores the same value in
            // one step.
            preferencesManager.putBoolean("UseExtendedListItemInMainActivity", preferencesManager.useExtendedListItemInMainActivity = newValue);
            extendedListItemSwitch.setChecked(newValue);
            // Marks that the calling screen must react to the new list style. The setChecked call
            // above has already fired extendedListItemCheckListener, which stores the value and
            // sets this flag too.
            actionNeeded = new WeakReference<>(Boolean.TRUE);
        }
    };

    public final View.OnClickListener keepScreenOnListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            boolean newValue = !preferencesManager.isKeepScreenOnInPlayActivity();
            // Same one-step field-and-store update for keep-screen-on; keepScreenOnCheckListener
            // fires when the switch state changes.
            preferencesManager.putBoolean("KeepScreenOnInPlayActivity", preferencesManager.keepScreenOnInPlayActivity = newValue);
            keepScreenOnSwitch.setChecked(newValue);
        }
    };

    /**
     * Retrofit callback that holds the activity only weakly, so a call still running does not keep
     * a closed screen in memory. If the activity is gone when the call ends, nothing is shown.
     */
    public static final class WeakActivityCallback implements retrofit2.Callback<Void> {
        public final WeakReference<AppCompatActivity> activityWeakRef;

        public WeakActivityCallback(AppCompatActivity activity) {
            this.activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public final void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
            if (this.activityWeakRef.get() != null) {
                // Success and non-success responses show different messages; onFailure shows the
                // same message as a non-success response.
                MessageHelper.showMessage(MessageHelper.forActivity(this.activityWeakRef.get()), response.isSuccessful() ? 2131951744 : 2131951743);
            }
        }

        @Override
        public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
            if (this.activityWeakRef.get() != null) {
                MessageHelper.showMessage(MessageHelper.forActivity(this.activityWeakRef.get()), 2131951743);
            }
        }
    }

    public SwitchCompat bigPlayerViewSwitch;

    public final View.OnClickListener bigPlayerViewListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            boolean newValue = !preferencesManager.isShowBigPlayerViewOnMediaChange();
            // Same field-and-store update for the big player view; showBigPlayerSwitchListener
            // fires when the switch state changes.
            preferencesManager.putBoolean("ShowBigPlayerViewOnMediaChange", preferencesManager.showBigPlayerViewOnMediaChange = newValue);

            bigPlayerViewSwitch.setChecked(newValue);
        }
    };


    /**
     * Runs whether the switch is toggled by hand or through setChecked. It stores the given state
     * rather than negating it, so it agrees with the click path.
     */
    public final CompoundButton.OnCheckedChangeListener extendedListItemCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            preferencesManager.putBoolean("UseExtendedListItemInMainActivity", preferencesManager.useExtendedListItemInMainActivity = isChecked);
            actionNeeded = new WeakReference<>(Boolean.TRUE);
        }
    };

    public final ShowBigPlayerSwitchListener showBigPlayerSwitchListener = new ShowBigPlayerSwitchListener(this);

    /**
     * True only when the application, its billing manager and the manager's hasPro flag are all
     * present and set; it assumes the application object is a MainApplication.
     */
    public final boolean isAutoStopByBluetoothEnabled() {
        return getApplication() != null && ((MainApplication) getApplication()).getBillingManager() != null
                && ((MainApplication) getApplication()).getBillingManager().hasPro;
    }

    /**
     * The purchase dialog's callback: its buttons open the billing screen from this context.
     */
    public static final class UpgradePrompt {
        public final Context context;

        public UpgradePrompt(Context context) {
            this.context = context;
        }
    }

    /**
     * Offers the upgrade only to users without pro, and only when a billing manager exists; pro
     * users see nothing. Both buttons receive the same UpgradePrompt, which carries this activity
     * as its context.
     */
    public final void showAutoStopByBluetoothDialog() {
        if (!isAutoStopByBluetoothEnabled() && getApplication() != null && ((MainApplication) getApplication()).getBillingManager() != null) {
            BillingManager manager = ((MainApplication) getApplication()).getBillingManager();
            UpgradePrompt purchaseCallback = new UpgradePrompt(this);
            int themeResId = SettingsStore.getDialogTheme(getApplicationContext());
            if (!manager.hasPro) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, themeResId)
                        .setTitle(getResources().getText(2131952240));
                CharSequence message = getResources().getText(2131952238);
                builder.setMessage(message);
                builder.setPositiveButton(2131952241, new DialogClickAction(0, purchaseCallback))
                        .setNegativeButton(2131952239, new DialogDismissAction(purchaseCallback))
                        .show();
            }
        }
    }



    /**
     * The theme is applied before super.onCreate so the window and the inflated layout use it;
     * preferencesManager is fetched before any switch reads it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SettingsStore.applyTheme(this, 2132017528);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0F);
        }

        super.onCreate(savedInstanceState);
        preferencesManager = PreferencesManager.getInstance(getApplicationContext());
        setContentView(2131558440);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(2131951680);
        }

        // Initialize buttons and switches
        View languageButton = (ImageButton) findViewById(2131362182);
        View ratePlayer = (ImageButton) findViewById(2131362183);
        View share = (ImageButton) findViewById(2131362188);
        View clearRecentSearches = (ImageButton) findViewById(2131362187);
        View autoPlayByAppStartButton = (ImageButton) findViewById(2131362177);
        View autoStopByAppCloseButton = (ImageButton) findViewById(2131362179);
        View extendedListItemButton = (ImageButton) findViewById(2131362195);
        View bigPlayerViewButton = (ImageButton) findViewById(2131362194);
        View keepScreenOnButton = (ImageButton) findViewById(2131362190);
        View numberOfErrorsMinus = (ImageButton) findViewById(2131362193);
        View numberOfErrorsPlus = (ImageButton) findViewById(2131362191);
        View retentionPeriodMinus = (ImageButton) findViewById(2131362176);
        View retentionPeriodPlus = (ImageButton) findViewById(2131362178);
        View autoStopByBluetoothButton = (ImageButton) findViewById(2131362180);
        View certs = (ImageButton) findViewById(2131362181);
        View debug = (ImageButton) findViewById(2131362196);
        View shareClickButton = (ImageButton) findViewById(2131362192);
        View secondPreferencesButton = (ImageButton) findViewById(2131362185);
        View moreInfo = (ImageButton) findViewById(2131362184);
        View secondLanguageButton = (ImageButton) findViewById(2131362189);
        View resetDatabase = (ImageButton) findViewById(2131362186);

        // The switches are looked up and given their stored states before the listeners are
        // attached further down, so restoring them fires no check listener and writes no
        // preference.
        autoPlayByAppStartSwitch = (SwitchCompat) findViewById(2131362624);
        autoStopByAppCloseSwitch = (SwitchCompat) findViewById(2131362625);
        extendedListItemSwitch = (SwitchCompat) findViewById(2131362629);
        keepScreenOnSwitch = (SwitchCompat) findViewById(2131362627);
        autoStopByBluetoothSwitch = (SwitchCompat) findViewById(2131362626);
        bigPlayerViewSwitch = (SwitchCompat) findViewById(2131362628);

        //set states
        autoPlayByAppStartSwitch.setChecked(preferencesManager.preferences.getBoolean("autoPlayByAppStart", false));
        autoStopByAppCloseSwitch.setChecked(preferencesManager.preferences.getBoolean("autoStopByAppClose", false));
        extendedListItemSwitch.setChecked(preferencesManager.isUseExtendedListItemInMainActivity());
        keepScreenOnSwitch.setChecked(preferencesManager.isKeepScreenOnInPlayActivity());

        autoStopByBluetoothSwitch.setChecked(preferencesManager.isAutoStopByBluetoothDisconnection());
        bigPlayerViewSwitch.setChecked(preferencesManager.isShowBigPlayerViewOnMediaChange());

        //set listeners
        languageButton.setOnClickListener(languageClickListener);
        ratePlayer.setOnClickListener(preferenceClickListener);
        share.setOnClickListener(clickActionListener);
        clearRecentSearches.setOnClickListener(multiActionClickListener2);
        autoPlayByAppStartButton.setOnClickListener(autoPlayByAppStartListener);
        autoStopByAppCloseButton.setOnClickListener(autoStopByAppCloseListener);
        extendedListItemButton.setOnClickListener(extendedListItemListener);
        bigPlayerViewButton.setOnClickListener(bigPlayerViewListener);
        keepScreenOnButton.setOnClickListener(keepScreenOnListener);
        numberOfErrorsMinus.setOnClickListener(multiActionClickListener);
        numberOfErrorsPlus.setOnClickListener(preferenceDialogClickListener);
        retentionPeriodMinus.setOnClickListener(actionClickListener);
        retentionPeriodPlus.setOnClickListener(preferenceClickListener2);
        autoStopByBluetoothButton.setOnClickListener(autoStopByBluetoothListener);
        certs.setOnClickListener(navigationListener);
        debug.setOnClickListener(buttonListener);
        shareClickButton.setOnClickListener(shareClickListener);
        secondPreferencesButton.setOnClickListener(secondButtonListener);
        moreInfo.setOnClickListener(secondNavigationListener);
        secondLanguageButton.setOnClickListener(secondLanguageClickListener);
        resetDatabase.setOnClickListener(preferenceClickListener3);

        // Check listeners are attached last; from here on every setChecked call, including those
        // in the click listeners, reaches them.
        autoPlayByAppStartSwitch.setOnCheckedChangeListener(autoPlayCheckListener);
        autoStopByAppCloseSwitch.setOnCheckedChangeListener(autoStopCheckListener);
        extendedListItemSwitch.setOnCheckedChangeListener(extendedListItemCheckListener);
        keepScreenOnSwitch.setOnCheckedChangeListener(keepScreenOnCheckListener);
        autoStopByBluetoothSwitch.setOnCheckedChangeListener(bluetoothDisconnectCheckListener);
        bigPlayerViewSwitch.setOnCheckedChangeListener(showBigPlayerSwitchListener);
        // A fresh start clears the flag; a recreated activity restores the value
        // onSaveInstanceState stored, defaulting to false.
        if (savedInstanceState == null) {
            actionNeeded = new WeakReference<>(Boolean.FALSE);

        } else {
            actionNeeded = new WeakReference<>(Boolean.valueOf(savedInstanceState.getBoolean("InstanceStateRestartNeeded", false)));
        }

    }

    /**
     * Keeps the flag across recreation; a missing reference is stored as false.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WeakReference<Boolean> restartNeeded = this.actionNeeded;
        outState.putBoolean("InstanceStateRestartNeeded", restartNeeded != null && restartNeeded.get());
    }

    /**
     * Hands the grant results and request code to the helper, which started the request and holds
     * the actions to run.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.getPermissionHelper().handlePermissionResult(grantResults, requestCode);
    }


    /**
     * Handles two request codes of its own. Code 158 comes back from the Bluetooth enable prompt
     * and reopens the device list without prompting again. Code 463 writes recent log entries to
     * the returned Uri. Any other code goes to the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 158) {
            this.showBondedDevicesDialog(false);
        } else if (requestCode == 463) {
            // When the result carries no Uri, nothing is written and no message is shown.
            if (data != null && data.getData() != null) {
                Uri destinationUri = data.getData();
                String processingResult = "ERROR";
                Context context = getApplication();
                AppLogDao countDao = DatabaseManager.getInstance(context).daoSession.appLogDao;
                // export roughly the latest 5000 log entries
                long fromId = countDao.queryBuilder().buildCount().count() - 5000;
                long minId = fromId < 0L ? 0L : fromId;

                AppLogDao appLogDao = DatabaseManager.getInstance(context).daoSession.appLogDao;
                QueryBuilder<AppLog> queryBuilder = appLogDao.queryBuilder();
                Property idProperty = AppLogDao.Properties.Id;
                // Ascending id order puts the oldest selected entry first in the file.
                queryBuilder.orderAsc(idProperty);
                Long minIdValue = minId;
                queryBuilder.where(new WhereCondition.PropertyCondition(idProperty, ">=?", minIdValue));
                List<AppLog> appLogs = queryBuilder.list();
                // With no matching entries the file is never opened and the message stays ERROR.
                if (appLogs.size() > 0) {
                    try {
                        // Opened in write mode through the content resolver; a null descriptor
                        // leaves the result at ERROR.
                        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(
                                destinationUri, "w");
                        if (pfd != null) {
                            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                            Iterator<AppLog> appLogsIterator = appLogs.iterator();

                            while (appLogsIterator.hasNext()) {
                                AppLog appLog = appLogsIterator.next();
                                String line;
                                // Each entry becomes one record with markers before its message,
                                // type and logId, followed by a blank line; getBytes uses the
                                // platform default charset.
                                line = "|1| " + appLog.message + " |2| " + appLog.type + " |3| " + appLog.logId + "\n\n";

                                fileOutputStream.write(line.getBytes());
                            }

                            fileOutputStream.flush();
                            fileOutputStream.close();
                            pfd.close();
                            // OK is set only after every write and both closes succeed; any
                            // exception along the way reports ERROR instead.
                            processingResult = "OK";
                        }
                    } catch (Exception unused) {
                        processingResult = "ERROR";
                    }

                }

                // The text shown is the literal string OK or ERROR.
                MessageHelper.showText(MessageHelper.forActivity(this), processingResult, null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Exits through finish, including the up button, report RESULT_OK (-1) when the flag is set
     * and RESULT_CANCELED (0) otherwise.
     */
    @Override
    public final void finish() {
        WeakReference<Boolean> restartNeeded = this.actionNeeded;
        setResult(restartNeeded != null && restartNeeded.get() ? -1 : 0);

        super.finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow calls finish() rather than navigating up, so the result code above is set
        // for this exit too.
        if (itemId == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
