package app.dispatch2;

import A.r_2;

import B5.s_2;

import app.click.MainActivity;
import app.click.PlayerViewModel;
import app.data.CompositeKey;
import app.data.Radio;
import app.playback.ListLoader;
import app.playback.MediaControllerHolder;

import U2.A_2;

import V2.q_2;

import android.app.job.JobParameters;

import androidx.lifecycle.LiveData;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import idu.com.radio.radyoturk.model.ModelConverter;

import java.util.ArrayList;

/**
 * Runnable pairing a target with an argument; the branch chosen by kind fixes the casts of both.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((RadioListFragment) target).onSnackbarAction((Radio) argument);
                return;
            case 1:
                int requestCode = MainActivity.REQUEST_CODE;
                CompositeKey compositeKey = (CompositeKey) argument;
                PlayerViewModel playerViewModel = ((MainActivity) target).playerViewModel;
                if (playerViewModel != null) {
                    LiveData liveData = playerViewModel.nowPlaying;
                    // The refresh runs only when the given key matches what is currently playing,
                    // so updates for other items are ignored.
                    if (liveData.d() != null && ((CompositeKey) liveData.d()).equals(compositeKey)) {
                        playerViewModel.refreshNowPlaying();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int jobId = JobInfoSchedulerService.x;
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                // Passing false tells the job scheduler the job finished and should not be
                // rescheduled.
                jobInfoSchedulerService.jobFinished((JobParameters) argument, false);
                return;
            case 3:
                q_2 videoDispatcher = (q_2) target;
                videoDispatcher.getClass();
                int videoInitValue = A_2.a;
                Z1.V_2 videoPlayer = videoDispatcher.b.this$0;
                videoPlayer.getClass();
                a2.a_2 videoCollector = videoPlayer.j;
                c2.d_2 videoCounters = (c2.d_2) argument;
                a2.b_2.a_2 videoEventTime = videoCollector.v();
                videoCollector.w(videoEventTime, 1020, new s_2(videoEventTime, videoCounters, 3));
                return;
            case 4:
                b2.k_2 audioDispatcher = (b2.k_2) target;
                audioDispatcher.getClass();
                int audioInitValue = A_2.a;
                Z1.V_2 audioPlayer = audioDispatcher.b.this$0;
                audioPlayer.getClass();
                a2.a_2 audioCollector = audioPlayer.j;
                c2.d_2 audioCounters = (c2.d_2) argument;
                a2.b_2.a_2 audioEventTime = audioCollector.v();
                audioCollector.w(audioEventTime, 1008, new r_2(audioEventTime, audioCounters, 9));
                return;
            case 5:
                Runnable runnable = (Runnable) argument;
                g.j_2.c_2 executor = (g.j_2.c_2) target;
                executor.getClass();
                // The finally block makes executor.a run even when the wrapped runnable throws,
                // and the exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.a();
                }
            case 6:
                ((MediaControllerHolder) target).playFromSearch((String) argument);
                return;
            default:
                // The conversion runs on the thread executing this runnable, and the result is
                // published through the LiveData argument.
                ArrayList items = ModelConverter.convert(((ListLoader) target).source);
                ((androidx.lifecycle.s_2) argument).l(items);
                return;
        }
    }
}
