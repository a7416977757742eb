/*
 * Callback with one method that takes an integer volume from 0 to 100.
 */
package volume;

/**
 * Receives the player volume (0-100) chosen by a fade step.
 */
public interface VolumeChangeListener {
    void onVolumeChanged(int volume);
}
