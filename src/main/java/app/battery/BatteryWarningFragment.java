package app.battery;

import androidx.core.content.res.ResourcesCompat;

import app.click.PreferenceDialogClickListener;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.icon.IconUtils;

import idu.com.radio.radyoturk.R;

/**
 * Lets the user see whether battery optimizations are ignored and choose whether the warning is
 * displayed at startup.
 */
public class BatteryWarningFragment extends Fragment {
    /* button to go back to main activity */
    public final PreferenceDialogClickListener backListener = new PreferenceDialogClickListener(1, BatteryWarningFragment.this);
    /**
     * Opens the help page in place of this fragment; a null host means nothing happens.
     */
    public final View.OnClickListener helpListener = new View.OnClickListener() {
        @Override
        public final void onClick(View buttonView) {
            // helpButton pressed
            final BaseWebActivity mHost = host;
            if (mHost != null) {
                final WebHelpFragment mFragment = new WebHelpFragment();
                final Bundle mArgs = new Bundle();
                mArgs.putString("WEB_URI", mHost.getWebUrl());
                mFragment.setArguments(mArgs);
                FragmentManager mFm = mHost.getSupportFragmentManager();
                FragmentTransaction mFt = mFm.beginTransaction();
                mFt.replace(R.id.content_frame, mFragment, null);
                // Adds the help page to the back stack so that back returns to this screen.
                mFt.addToBackStack(null);
                mFt.commit();
            }
        }
    };
    /* toggles the stored warning preference when the main button is pressed */
    public final View.OnClickListener toggleListener = new View.OnClickListener() {
        // Missing preference defaults to true, matching the switch's initial state.
        @Override
        public final void onClick(View window) {
            // main button pressed
            final boolean status = !requireContext().getSharedPreferences("BATTERY_PREFERENCES", 0).getBoolean("DISPLAY_WARNING", true);
            // setChecked then fires switchListener, which writes the same value a second time.
            requireContext().getSharedPreferences("BATTERY_PREFERENCES", 0).edit().putBoolean("DISPLAY_WARNING", status).apply();
            /* ... and toggle the SwitchCompat widget as well */
            warningSwitch.setChecked(status);
        }
    };
    /* SwitchCompat listener storing the switch state */
    public final WarningSwitchListener switchListener = new WarningSwitchListener(this);
    /**
     * Assigned by BaseWebActivity; stays null when the fragment is created some other way.
     */
    public BaseWebActivity host;
    /**
     * ImageView to visualize app standby settings
     */
    public AppCompatImageView statusIcon;
    /**
     * SwitchCompat to toggle battery warning display on startup
     */
    public SwitchCompat warningSwitch;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mV = inflater.inflate(R.layout.fragment_battery, container, false);

        /* back button for returning to the previous activity */
        final AppCompatImageButton backButton = mV.findViewById(R.id.backButton);

        /* help button for opening the help page */
        final AppCompatImageButton helpButton = mV.findViewById(R.id.helpButton);

        /* main button for toggling the battery warning display right from the start */
        final AppCompatImageButton mainButton = mV.findViewById(R.id.mainButton);

        /* ImageView to visualize app standby settings */
        statusIcon = mV.findViewById(R.id.statusIcon);

        /* SwitchCompat to toggle battery warning display on startup */
        warningSwitch = mV.findViewById(R.id.dontWarnSwitch);

        /* initialize statusIcon and set image accordingly */
        statusIcon.setImageDrawable(BatteryUtils.isIgnoringBatteryOptimizations(requireContext()) ? getActiveIcon() : getInactiveIcon());

        /* set the SwitchCompat according to saved preferences */
        warningSwitch.setChecked(requireContext().getSharedPreferences("BATTERY_PREFERENCES", 0).getBoolean("DISPLAY_WARNING", true));

        /* set listeners for buttons, main area and the SwitchCompat */
        backButton.setOnClickListener(backListener);
        // Listeners are attached after the switch is set from preferences, so the initial
        // setChecked does not trigger a write.
        helpButton.setOnClickListener(helpListener);
        mainButton.setOnClickListener(toggleListener);
        warningSwitch.setOnCheckedChangeListener(switchListener);

        /* set the current format for the summary and warning messages */
        final String appName = mV.getResources().getText(R.string.app_name_short).toString();
        TextView mTextView = mV.findViewById(R.id.message1);
        String mTpl = mV.getResources().getText(R.string.incorrect_settings_msg).toString();
        // Both templates take the short app name as their only format argument.
        mTextView.setText(String.format(mTpl, appName));
        mTextView = mV.findViewById(R.id.message3);
        mTpl = mV.getResources().getText(R.string.change_advice).toString();
        mTextView.setText(String.format(mTpl, appName));
        return mV;
    }

    /* refresh the status icon */
    @Override
    public final void onResume() {
        super.onResume();
        statusIcon.setImageDrawable(BatteryUtils.isIgnoringBatteryOptimizations(requireContext()) ? getActiveIcon() : getInactiveIcon());
    }

    /**
     * get statusIcon active
     *
     * @return Drawable shown while battery optimizations are ignored
     */
    public final Drawable getActiveIcon() {
        return IconUtils.getIcon(requireContext(), R.drawable.ic_inactive, R.attr.colorSuccessContainer,
                ResourcesCompat.getColor(getResources(), R.color.green, null));
    }

    /**
     * get statusIcon inactive
     *
     * @return Drawable shown while battery optimizations are not ignored
     */
    public final Drawable getInactiveIcon() {
        return IconUtils.getIcon(requireContext(), R.drawable.ic_info, R.attr.colorSuccess,
                ResourcesCompat.getColor(getResources(), R.color.blue, null));
    }
}
