/*
 * Handles a broadcast that the receiver hands over with its goAsync PendingResult. On an
 * ACL-connected action, it checks the device's address against the auto-play list in the
 * preferences and, on a match, starts the player service with the play action. A null intent,
 * another action or a device not in the list does nothing. The finally block calls finish even
 * when the lookup or the start throws, which ends the broadcast.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.List;

/**
 * Bluetooth auto play (kind 0, the only kind the receiver posts): when a device the user chose in
 * the settings connects, playback starts. The broadcast is finished on every path.
 */
public final class BluetoothTask implements Runnable {
    public final Context context;
    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;

    /**
     * The kind is not kept; run always handles the connected action.
     */
    public BluetoothTask(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult, int kind) {
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        try {
            if (intent != null && BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The settings store the chosen devices by address.
                List<String> devices = PreferencesManager.getInstance(context.getApplicationContext()).getAutoPlayByBluetoothDevices();
                // A missing device extra counts as no match.
                if (device != null && devices.contains(device.getAddress())) {
                    RadioPlayerService.startServiceCompat(context,
                            RadioPlayerService.createIntent(context, "idu.com.radio.radyoturk.service.radioplayerservice.action.play"), false);
                }
            }
        } finally {
            pendingResult.finish();
        }
    }
}
