/*
 * Passes each Bluetooth connection broadcast to a background task and keeps the broadcast alive
 * with goAsync until the task finishes it.
 */
package idu.com.radio.radyoturk.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.AppExecutors;

import bluetooth.BluetoothTask;

public class BluetoothConnectionReceiver extends BroadcastReceiver {

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public final void onReceive(Context context, Intent intent) {
        final PendingResult result = goAsync();
        // The intent and the pending result go to BluetoothTask, which runs on the shared executor
        // instead of the main thread.
        final BluetoothTask task = new BluetoothTask(context,intent,result,0);
        AppExecutors.getInstance().execute(task);
    }

}
