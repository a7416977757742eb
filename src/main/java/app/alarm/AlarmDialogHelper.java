/*
 * A single Runnable type that picks its job by kind and casts target to the type that job needs. A
 * kind with no branch does nothing. Kind 2 keeps itself going by posting to the main handler.
 */
package app.alarm;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

import app.click.MainActivity;
import app.list.PageListFragment;
import app.media.metadata.NotificationController;
import app.util2.AppExecutors;

import permissions.RequestClient;

/**
 * A deferred action chosen by kind. Kind 1 runs once a recording list is on screen and brings
 * back the list's selection and scroll position. Kind 2 shows the sleep timer's remaining time in
 * the main screen's status text and posts itself again a second later while the timer runs. Kind 3
 * (target a weak reference to the notification permission client) asks for the notification
 * permission, which a ringing alarm needs to show; it is posted once enabled alarms exist. Kind 7
 * runs once the player notification's first update is posted (NotificationController.markStarted).
 */
public final class AlarmDialogHelper implements Runnable {
    public final int kind;
    /**
     * Its type depends on kind; a mismatched pair fails with ClassCastException when run.
     */
    public final Object target;

    public AlarmDialogHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((PageListFragment) target).restoreSelection();
        } else if (kind == 2) {
            MainActivity activity = (MainActivity) target;
            // Any missing piece ends the countdown for good, because the re-post at the end is
            // never reached.
            if (activity.mainViewModel == null || activity.statusText == null
                    || activity.mainViewModel.getMediaState() == null) return;
            // The media state holds the timer's end time as a Calendar. A null value means no
            // timer, which also ends the loop.
            Calendar end = (Calendar) activity.mainViewModel.getMediaState().getValue();
            if (end == null) return;
            // Whole seconds left, clamped at 0 once the end has passed. Example: 3,725,400 ms left
            // gives 3725 s.
            long seconds = Math.max(0L, (end.getTimeInMillis() - System.currentTimeMillis()) / 1000L);
            // From one hour up the text includes hours: 3725 s shows 1:02:05, while 125 s shows
            // 2:05.
            String text = seconds >= 3600
                    ? String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
                    : String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
            activity.statusText.setText(text);
            // Re-posts this same instance, so the text updates every second until one of the
            // checks above returns. At zero it keeps showing 0:00 while the end time is still set.
            // Stopping it earlier needs removeCallbacks with this instance on the main handler.
            AppExecutors.getInstance().getMainHandler().postDelayed(this, 1000L);
        } else if (kind == 3) {
            // Because the reference is weak, the client may be collected before this runs; nothing
            // is asked then.
            RequestClient client = (RequestClient) ((WeakReference) target).get();
            if (client != null) {
                client.execute(null, null);
            }
        } else if (kind == 7) {
            ((NotificationController) target).markStarted();
        }
    }
}
