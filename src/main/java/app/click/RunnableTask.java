/*
 * Runs one of several jobs, chosen by kind, with target cast to the object that job works on. The
 * jobs are: calling request(true) on a weakly held alarm store, pausing or stopping playback,
 * building the home pager settings list, counting app starts during splash, finishing a motion
 * layout transition, flushing a scheduler's pending tasks, or running a worker. Results go out
 * through LiveData postValue or a dispatcher, not a return value. Each branch expects a specific
 * target type, so kind and target must be paired in the constructor.
 */
package app.click;

import android.content.Context;
import android.os.Build;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.lifecycle.LiveData;

import app.actions.ActionBuilder;
import alarms.AlarmStore;
import app.broadcast.ChannelBroadcaster;
import app.data.CompositeKey;
import app.settings.HomePagerItem;
import app.settings.SettingsViewModel;
import home.HomePageConfiguration;
import app.playback.MediaControllerHolder;
import app.splash.SplashViewModel;
import app.tasks.TaskResult;
import app.tasks.TaskScheduler;
import app.util2.NetworkSetup;
import app.work.Worker;
import idu.com.helperlib.motionLayout.MotionLayoutHelper;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RunnableTask implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The store is held weakly; once it has been collected, this job does nothing.
                Reference<AlarmStore> ref = (WeakReference<AlarmStore>) target;
                if (ref.get() != null) {
                    ref.get().request(true);
                }
                return;
            }

            case 1: {
                PlayerViewModel viewModel = (PlayerViewModel) target;
                LiveData<CompositeKey> liveData = viewModel.nowPlaying;
                CompositeKey model = liveData.getValue();
                // A record key pauses playback. Anything else, including no current item, stops
                // it. A missing media controller turns either action into a no-op.
                if (model != null && model.isRecordKey()) {
                    MediaControllerHolder holder = viewModel.musicRepository;
                    MediaControllerCompat activeController = holder.mediaController;
                    if (activeController != null) {
                        activeController.getTransportControls();
                        holder.mediaController.getTransportControls().pause();
                    }
                } else {
                    MediaControllerHolder holder2 = viewModel.musicRepository;
                    MediaControllerCompat activeController = holder2.mediaController;
                    if (activeController != null) {
                        activeController.getTransportControls();
                        holder2.mediaController.getTransportControls().stop();
                    }
                }
                return;
            }

            case 2: {
                SettingsViewModel viewModel = (SettingsViewModel) target;
                // Eight candidate pages with fixed ids, in the order they are offered when they
                // are not configured.
                ArrayList<HomePageConfiguration> available = new ArrayList<>();
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 110, true));
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 140, true));
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 120, true));
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 130, true));
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 150, true));
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 310, true));
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 320, true));
                available.add(HomePageConfiguration.ListItemFactory.create(viewModel.getActivity(), 330, true));
                PreferencesManager pm = PreferencesManager.getInstance(viewModel.getActivity().getApplicationContext());
                List<HomePageConfiguration> configs = pm.getHomePageFragmentConfigurations(viewModel.getActivity());
                ArrayList<Integer> myPages = new ArrayList<Integer>();
                ArrayList<HomePagerItem> settings = new ArrayList<HomePagerItem>();
                // Configured pages come first and are enabled, the remaining ones follow disabled
                Iterator<HomePageConfiguration> it = configs.iterator();
                while (it.hasNext()) {
                    HomePageConfiguration config = (HomePageConfiguration) it.next();
                    settings.add(new HomePagerItem(config, true));
                    myPages.add(config.id);
                }
                // Example: with configured ids 120 and 310, the list becomes 120 and 310 enabled,
                // then 110, 140, 130, 150, 320 and 330 disabled. Configured ids absent from the
                // candidates are still listed as enabled.
                it = available.iterator();
                while (it.hasNext()) {
                    HomePageConfiguration tabConfig = (HomePageConfiguration) it.next();
                    if (!myPages.contains(tabConfig.id)) {
                        settings.add(new HomePagerItem(tabConfig, false));
                    }
                }
                // postValue works from any thread and delivers the list to observers on the main
                // thread.
                viewModel.items.postValue(settings);
                return;
            }

            case 3: {
                SplashViewModel state = (SplashViewModel) target;

                PreferencesManager preferences = PreferencesManager.getInstance(state.getContext());
                // Each run raises AppStartsCounter by one, so a stored 4 becomes 5.
                int counter = preferences.getAppStartsCounter();
                preferences.putInt2("AppStartsCounter", counter + 1);
                // TLS setup runs only below API 23 and is skipped once tlsInitialized is set.
                if (Build.VERSION.SDK_INT < 23 && !NetworkSetup.tlsInitialized) {
                    Context appContext = state.getContext().getApplicationContext();
                    NetworkSetup.initTls(appContext);
                }

                // Ready is posted last, so observers only see it after the counter update and any
                // TLS setup.
                state.ready.postValue(Boolean.TRUE);
                return;
            }

            case 4: {
                MotionLayoutHelper helper = (MotionLayoutHelper) target;
                helper.finishTransition();
                return;
            }

            case 5: {
                ChannelBroadcaster broadcaster = (ChannelBroadcaster) target;
                TaskScheduler scheduler = broadcaster.scheduler;
                CopyOnWriteArraySet<TaskScheduler.PendingTask> pending = scheduler.tasks;
                // Every pending task is marked done. Only tasks flagged scheduled have their
                // result fetched from the source and dispatched to their callback.
                for (TaskScheduler.PendingTask task : pending) {
                    task.done = true;
                    if (task.scheduled) {
                        TaskResult result = task.source.get();
                        ActionBuilder.Builder callback = task.callback;
                        scheduler.dispatcher.dispatch(callback, result);
                    }
                }
                // CopyOnWriteArraySet iterates over a snapshot; clear then empties the live set,
                // including any task added while the loop ran.
                pending.clear();
                scheduler.finished = true;
                return;
            }

            default: {
                // Every kind above 5 lands here and runs the worker.
                Worker worker = (Worker) target;
                worker.execute();
                return;
            }
        }
    }
}
