/*
 * Requests BLUETOOTH_CONNECT through the activity and keeps both callbacks until the answer
 * arrives. The activity's permission callback must forward to handlePermissionResult or
 * onPermissionResult, which picks one callback, clears both and runs it. If the activity has been
 * collected, requestPermission does nothing and the check reports not granted.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * Asks for the BLUETOOTH_CONNECT runtime permission (API 31 and later) and runs the granted or the
 * denied action when the answer comes back through handlePermissionResult.
 */
public final class BluetoothPermissionHelper {
    /**
     * Compared in handlePermissionResult to pick this request's answer out of every permission
     * answer the activity receives.
     */
    public static final int REQUEST_CODE = 31;
    public static final String PERMISSION = "android.permission.BLUETOOTH_CONNECT";

    /**
     * Held weakly so that a pending request does not keep a finished activity in memory.
     */
    public final WeakReference<Activity> activityRef;
    public Runnable grantedAction;
    public Runnable deniedAction;

    public BluetoothPermissionHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Below API 31 the permission does not exist and counts as granted.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        Activity activity = activityRef.get();
        return activity != null && ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /** isPermissionGranted() under the name the main screen calls it by. */
    public boolean hasPermission() {
        return isPermissionGranted();
    }

    public void requestPermission(Runnable granted, Runnable denied) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Stored before the request is sent so they are in place when the answer comes. A second
        // request before that answer replaces the first pair.
        this.grantedAction = granted;
        this.deniedAction = denied;
        ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, REQUEST_CODE);
    }

    /**
     * Called from the activity's onRequestPermissionsResult; answers to other requests are ignored.
     */
    public void handlePermissionResult(int[] grantResults, int requestCode) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result array counts as denied, so the denied action runs.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        Runnable action = granted ? grantedAction : deniedAction;
        // Cleared before running, so each pair runs at most once. A repeated answer then finds
        // nothing to run.
        grantedAction = null;
        deniedAction = null;
        if (action != null) {
            action.run();
        }
    }

    /** handlePermissionResult under the name the main screen calls it by. */
    public void onPermissionResult(int[] grantResults, int requestCode) {
        handlePermissionResult(grantResults, requestCode);
    }
}
