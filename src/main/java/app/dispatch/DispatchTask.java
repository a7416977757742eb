/*
 * Runs one of several small actions chosen by an integer kind and applied to a single target
 * object, so one Runnable class can be posted to handlers and executors for many purposes. The
 * kind fixes the type the target is cast to, so the two constructor arguments must be paired or
 * run throws ClassCastException. Kind 2 passes its work on to the background executor, and kind 3
 * posts its result back to the main handler.
 */
package app.dispatch;

import app.alarm.AlarmDialogHelper;
import app.util2.AppExecutors;
import idu.com.radio.radyoturk.model.AlarmQueries;
import app.click.MainActivity;
import app.click.PlayerViewModel;
import app.playback.MediaControllerHolder;
import permissions.RequestClient;
import app.dispatch2.ActionRunnable;
import tasks.FormCache;
import ui.BaseFragment;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleDispatch;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.ref.WeakReference;

public final class DispatchTask implements Runnable
{
    /**
     * Selects the branch in run; any value outside 0 through 7, negatives included, falls to the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(int i, Object o)
    {
        kind = i;
        target = o;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                FormCache deferredfragment = (FormCache)target;
                // The loader runs only while the cached form is not ready, so running this task
                // again after loading does nothing.
                if (!deferredfragment.ready)
                {
                    FormCache.Loader loader = deferredfragment.loader;
                    loader.load(deferredfragment);
                }
                return;

            case 1:
                ((BaseFragment)target).refresh();
                return;

            case 2:
                MainActivity mainactivity1 = (MainActivity)target;
                // The activity is wrapped in a second runnable of kind 1 and queued on the
                // background executor instead of being handled on the current thread.
                AppExecutors.getInstance().postBackground(new ActionRunnable(1, mainactivity1));
                return;

            case 3:
                WeakReference weakreference1 = (WeakReference)target;
                // The client is held weakly; if it or its activity has been collected, the task
                // ends without effect.
                if (weakreference1.get() != null)
                {
                    RequestClient requestclient = (RequestClient)weakreference1.get();
                    // Enabled alarms are queried on the thread running this task, and the dialog
                    // helper is posted to the main handler only when at least one exists; zero
                    // enabled alarms means nothing is shown.
                    if (requestclient.activityRef.get() != null && AlarmQueries.loadEnabledAlarms(requestclient.activityRef.get().getApplication()).size() > 0)
                    {
                        AlarmDialogHelper alarmdialoghelper1 = new AlarmDialogHelper(3, weakreference1);
                        AppExecutors.getInstance().getMainHandler().post(alarmdialoghelper1);
                        return;
                    }
                }
                return;

            case 4:
                PlayerViewModel playerviewmodel = (PlayerViewModel)target;
                MediaControllerHolder mediacontrollerholder = playerviewmodel.musicRepository;
                // Without a connected media controller nothing is sent.
                if (mediacontrollerholder.mediaController != null)
                {
                    mediacontrollerholder.mediaController.getTransportControls();
                    MediaControllerCompat.TransportControls transportcontrols = mediacontrollerholder.mediaController.getTransportControls();
                    Bundle bundle = new Bundle();
                    // The repeat mode is sent as a custom session action whose bundle carries the
                    // value 0 under the repeat-mode argument key.
                    bundle.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", 0);
                    transportcontrols.sendCustomAction("android.support.v4.media.session.action.SET_REPEAT_MODE", bundle);
                    return;
                }
                return;

            case 5:
                ProcessLifecycleOwner processlifecycleowner = (ProcessLifecycleOwner)target;
                ProcessLifecycleDispatch.dispatchPauseAndStop(processlifecycleowner);
                return;

            case 6:
                ((CarouselLayoutManager)target).requestLayout();
                return;

            case 7:
                ((Toolbar)target).showOverflowMenu();
                return;

            // Every unlisted kind treats the target as a FragmentManager and runs its pending
            // transactions at once.
            default:
                ((FragmentManager)target).executePendingTransactions();
                return;
        }
    }
}
