/*
 * Keeps one pending request at a time. execute stores the two actions, records the time and asks
 * the system. onRequestPermissionsResult then picks one action, clears all state and runs it. The
 * activity is held weakly, so every method that needs it does nothing once it is gone.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util2.SettingsStore;

import java.lang.ref.WeakReference;

/**
 * Asks for the notification permission (POST_NOTIFICATIONS, API 33 and later) with request code
 * 816. The activity's onRequestPermissionsResult hands the answer to onRequestPermissionsResult
 * here, which runs the granted or the denied action kept here.
 */
public final class RequestClient {
    public static final int REQUEST_CODE = 816;
    public static final String PERMISSION = "android.permission.POST_NOTIFICATIONS";

    /**
     * Weak, so this helper does not keep a destroyed activity alive.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Read only in onRequestPermissionsResult; null when no action was given or after
     * clearActions.
     */
    public WeakReference<Runnable> grantedAction;
    public WeakReference<Runnable> deniedAction;
    /** When the last request went out (ms), null while none is pending. */
    public Long requestTime;
    /** The two actions, held until the answer has come, as the request may be all that holds them. */
    private Runnable[] heldActions;

    public RequestClient(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** Below API 33 notifications need no runtime permission. */
    public static boolean isGranted(Context context) {
        // On API 32 or lower, this returns true without asking the package manager.
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /** isGranted under the name the alarm activity uses. */
    public static boolean isPermissionGranted(Context context) {
        return isGranted(context);
    }

    public boolean shouldShowRationale() {
        Activity activity = activityRef.get();
        // False when the activity is gone or below API 33, where the permission is not requested
        // at runtime.
        return activity != null && Build.VERSION.SDK_INT >= 33
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION);
    }

    /** Explains why the permission is needed; confirming runs onConfirm, cancelling onCancel. */
    public void showRationale(int messageRes, Runnable onConfirm, Runnable onCancel, CharSequence title) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, SettingsStore.getThemeResId(activity));
        if (title != null) builder.setTitle(title);
        builder.setMessage(messageRes);
        // Each button runs its action only if one was given. The dialog stays cancelable, so
        // dismissing it with back or an outside tap runs neither action.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (onConfirm != null) onConfirm.run();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (onCancel != null) onCancel.run();
        });
        builder.show();
    }

    /** Requests the permission; the actions run when the answer comes back. */
    public void execute(Runnable onGranted, Runnable onDenied) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        // A later execute replaces the actions of an earlier one, so only the newest request's
        // actions run when an answer arrives.
        grantedAction = onGranted != null ? new WeakReference<>(onGranted) : null;
        deniedAction = onDenied != null ? new WeakReference<>(onDenied) : null;
        heldActions = new Runnable[]{onGranted, onDenied};
        requestTime = System.currentTimeMillis();
        // The answer arrives later through the activity, which must pass it on to
        // onRequestPermissionsResult here; nothing else triggers the actions.
        ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, REQUEST_CODE);
    }

    /** Opens the app's notification settings, where a permanently denied permission can be given. */
    public void openAppSettings(boolean newTask, Runnable onOpened) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        Intent intent;
        // API 26 and later open this package's notification settings page directly; older versions
        // fall back to the app's details page.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // onOpened runs right after the start call, not when the user comes back from settings.
        if (onOpened != null) onOpened.run();
    }

    public void clearActions() {
        grantedAction = null;
        deniedAction = null;
        heldActions = null;
    }

    /** The system's answer to request 816: runs the granted or (also for no answer) the denied action, then forgets the request. */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        // An empty result array, as when the request was interrupted, counts as denied.
        WeakReference<Runnable> action = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? grantedAction : deniedAction;
        // The action is read before cancel clears the fields.
        Runnable run = action != null ? action.get() : null;
        // Clearing before running lets the action call execute again without its new actions being
        // wiped afterwards.
        cancel();
        if (run != null) run.run();
    }

    /** Forgets a pending request: its answer then runs no action. */
    public void cancel() {
        requestTime = null;
        clearActions();
    }
}
