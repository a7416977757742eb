/*
 * Settings screen for two audio effects, bass boost and loudness enhancement, each driven by a
 * button, an on/off switch and a level seek bar. onCreateView first restores every control from
 * the equalizer SharedPreferences, then attaches the listener fields. Each user change is written
 * back, either through EqualizerPrefs or directly to the level keys, and an AudioEffects change
 * event is posted on the default EventBus. An effect the device does not report as available has
 * all three of its controls disabled and shows an unsupported message.
 */
package app.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import audio.AudioEffects;
import idu.com.radio.radyoturk.R;

import org.greenrobot.eventbus.EventBus;

public class EqualizerFragment extends Fragment {

    // Ui elements
    public SwitchCompat bassBoostSwitch;
    /**
     * These views are assigned in onCreateView and are null before it runs; the listener fields
     * read them only when they are invoked.
     */
    public SwitchCompat loudnessSwitch;
    public SeekBar bassBoostSeekBar;
    public SeekBar loudnessSeekBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_equalizer, container, false);
        AppCompatImageButton bassBoostButton = v.findViewById(R.id.bass_boost_btn);
        AppCompatImageButton loudnessButton = v.findViewById(R.id.loudness_btn);
        bassBoostSwitch = v.findViewById(R.id.bass_boost_switch);
        loudnessSwitch = v.findViewById(R.id.loudness_switch);
        bassBoostSeekBar = v.findViewById(R.id.bass_boost_level);
        loudnessSeekBar = v.findViewById(R.id.loudness_level);

        // Restore UI
        bassBoostSwitch.setChecked(EqualizerPrefs.isBassBoostActive(requireContext()));
        loudnessSwitch.setChecked(EqualizerPrefs.isLoudnessEnhancerActive(requireContext()));
        // Bass boost levels use a 0..1000 scale. A stored value outside it is clamped, so 1500
        // restores as 1000 and -3 as 0, and a key that was never written gives 0.
        bassBoostSeekBar.setMax(1000);
        int bassBoostLevel = requireContext().getSharedPreferences(EqualizerPrefs.PREFS_NAME, 0).getInt(EqualizerPrefs.BASS_BOOST_LEVEL, 0);
        if (bassBoostLevel < 0) {
            bassBoostLevel = 0;
        } else if (bassBoostLevel > 1000) {
            bassBoostLevel = 1000;
        }
        bassBoostSeekBar.setProgress(bassBoostLevel);
        // The seek bar is usable only while the effect is switched on; every listener that toggles
        // the effect applies the same rule again.
        bassBoostSeekBar.setEnabled(EqualizerPrefs.isBassBoostActive(requireContext()));
        // Loudness uses a wider 0..10000 scale, with the same clamping and the same default.
        loudnessSeekBar.setMax(10000);
        int loudnessLevel = requireContext().getSharedPreferences(EqualizerPrefs.PREFS_NAME, 0).getInt(EqualizerPrefs.LOUDNESS_ENHANCER_LEVEL, 0);
        if (loudnessLevel < 0) {
            loudnessLevel = 0;
        } else if (loudnessLevel > 10000) {
            loudnessLevel = 10000;
        }
        loudnessSeekBar.setProgress(loudnessLevel);
        loudnessSeekBar.setEnabled(EqualizerPrefs.isLoudnessEnhancerActive(requireContext()));

        // Add listeners
        bassBoostButton.setOnClickListener(bassBoostClickListener);
        // Listeners are attached only after the restore above, so those setChecked and setProgress
        // calls cause no writes or events.
        loudnessButton.setOnClickListener(loudnessClickListener);
        bassBoostSwitch.setOnCheckedChangeListener(bassBoostCheckListener);
        loudnessSwitch.setOnCheckedChangeListener(loudnessCheckListener);
        bassBoostSeekBar.setOnSeekBarChangeListener(bassBoostSeekListener);
        loudnessSeekBar.setOnSeekBarChangeListener(loudnessSeekListener);

        String errorMessage = v.getResources().getText(R.string.equalizer_unsupported).toString();

        // This check runs after the setEnabled calls based on preferences, so an unavailable
        // effect stays disabled whatever its stored on/off state is.
        if (!AudioEffects.isEffectAvailable(AudioEffect.EFFECT_TYPE_BASS_BOOST)) {
            bassBoostButton.setEnabled(false);
            bassBoostSwitch.setEnabled(false);
            bassBoostSeekBar.setEnabled(false);
            TextView bassBoostMessageView = v.findViewById(R.id.bass_boost_message_view);
            bassBoostMessageView.setText(errorMessage);
        }

        if (!AudioEffects.isEffectAvailable(AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER)) {
            loudnessButton.setEnabled(false);
            loudnessSwitch.setEnabled(false);
            loudnessSeekBar.setEnabled(false);
            TextView loudnessMessageView = v.findViewById(R.id.loudness_message_view);
            loudnessMessageView.setText(errorMessage);
        }

        return v;
    }

    /**
     * The button flips the stored state. setChecked then also fires bassBoostCheckListener, which
     * writes the same value, posts its own change event and updates the seek bar.
     */
    public final View.OnClickListener bassBoostClickListener = view -> {
        Boolean active = !EqualizerPrefs.isBassBoostActive(requireContext());
        EqualizerPrefs.setBassBoostActive(requireContext(), active);
        bassBoostSwitch.setChecked(active);
        bassBoostSeekBar.setEnabled(EqualizerPrefs.isBassBoostActive(requireContext()));
    };

    public final View.OnClickListener loudnessClickListener = view -> {
        Boolean active = !EqualizerPrefs.isLoudnessEnhancerActive(requireContext());
        EqualizerPrefs.setLoudnessEnhancerActive(requireContext(), active);
        loudnessSwitch.setChecked(active);
        loudnessSeekBar.setEnabled(EqualizerPrefs.isLoudnessEnhancerActive(requireContext()));
    };

    /**
     * Handles both a user tap on the switch itself and the setChecked call made by the button
     * listener.
     */
    public final CompoundButton.OnCheckedChangeListener bassBoostCheckListener = (compoundButton, isChecked) -> {
        EqualizerPrefs.setBassBoostActive(requireContext(), isChecked);
        bassBoostSeekBar.setEnabled(EqualizerPrefs.isBassBoostActive(requireContext()));
    };

    public final CompoundButton.OnCheckedChangeListener loudnessCheckListener = (compoundButton, isChecked) -> {
        EqualizerPrefs.setLoudnessEnhancerActive(requireContext(), isChecked);
        loudnessSeekBar.setEnabled(EqualizerPrefs.isLoudnessEnhancerActive(requireContext()));
    };

    /**
     * Only user drags are persisted (fromUser). The value is clamped to 0..1000, as on restore,
     * and written with apply, which updates the in-memory preferences at once, so a read made
     * after the posted event already returns the new level. Moving the bar leaves the on/off state
     * unchanged.
     */
    public final SeekBar.OnSeekBarChangeListener bassBoostSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // requireContext throws IllegalStateException if the callback fires while the
                // fragment is detached.
                Context context = requireContext();
                int level = progress;
                SharedPreferences.Editor editor = context.getSharedPreferences(EqualizerPrefs.PREFS_NAME, 0).edit();
                if (progress < 0) {
                    level = 0;
                } else if (progress > 1000) {
                    level = 1000;
                }
                editor.putInt(EqualizerPrefs.BASS_BOOST_LEVEL, level).apply();
                EventBus.getDefault().post(new AudioEffects.BassBoostChangedEvent());
            }
        }
        // Start and stop of tracking need no handling, because each progress step is saved as it
        // happens.
        public void onStartTrackingTouch(SeekBar seekBar) {
            // no action
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            // no action
        }
    };

    /**
     * Same flow as bassBoostSeekListener, but with the 0..10000 loudness range and a
     * LoudnessChangedEvent.
     */
    public final SeekBar.OnSeekBarChangeListener loudnessSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                Context context = requireContext();
                int level = progress;
                SharedPreferences.Editor editor = context.getSharedPreferences(EqualizerPrefs.PREFS_NAME, 0).edit();
                if (progress < 0) {
                    level = 0;
                } else if (progress > 10000) {
                    level = 10000;
                }
                editor.putInt(EqualizerPrefs.LOUDNESS_ENHANCER_LEVEL, level).apply();
                EventBus.getDefault().post(new AudioEffects.LoudnessChangedEvent());
            }
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
            // no action
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            // no action
        }
    };
}
