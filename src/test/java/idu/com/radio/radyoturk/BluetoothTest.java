/*
 * Checks that Bluetooth auto-play reacts only to devices listed in the settings. After the app
 * reaches its main screen, one address is stored as an auto-play device, then ACL_CONNECTED
 * broadcasts are sent for an unlisted and a listed address, and the services started in response
 * are read back. The shadow application's queue of started services is the shared state: it is
 * emptied first, so only starts caused by the broadcasts are seen.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;

import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import stationservice.StationService;

/** Bluetooth auto-play: the system's ACL_CONNECTED broadcast starts playback only for a device chosen in the settings. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {

    @Test
    public void chosenDeviceConnectingStartsPlayback() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.toMainScreen(service);
            Context context = RuntimeEnvironment.getApplication();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // Each call removes one entry, so the loop ends once the queue is empty.
            while (app.getNextStartedService() != null) {
                // drop the starts of the app's own start
            }
            PreferencesManager.getInstance(context).setAutoPlayByBluetoothDevices(
                    new ArrayList<>(Collections.singletonList("00:11:22:33:44:55")));

            connect(context, "66:77:88:99:AA:BB");
            // Null means the broadcast for the unlisted address started no service at all.
            assertNull("another device must not start playback", app.getNextStartedService());

            connect(context, "00:11:22:33:44:55");
            // The queue was drained above, so this is the first service started after the listed
            // device connected.
            Intent started = app.getNextStartedService();
            assertEquals(RadioPlayerService.class.getName(), started.getComponent().getClassName());
            assertEquals("idu.com.radio.radyoturk.service.radioplayerservice.action.play", started.getAction());
        } finally {
            service.stop();
        }
    }

    /**
     * Sends the connect broadcast for a device at the given address and waits for it to be
     * handled; the intent is limited to the app's own package and carries the device as
     * EXTRA_DEVICE, the extra the platform puts on this broadcast.
     */
    private static void connect(Context context, String address) throws InterruptedException {
        // getRemoteDevice rejects anything but an upper-case, colon-separated address, which both
        // test addresses are.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .setPackage(context.getPackageName())
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // 500 ms lets the broadcast and any service start it causes finish before the caller reads
        // the queue.
        AppStart.settle(500);
    }
}
