/*
 * Runs one call chosen by an int kind on a stored target with one argument, casting both to the
 * types that kind expects. The branches forward list actions, track-detail refreshes, job
 * completion, decoder start notices, executor hand-offs and searches. The last branch loads
 * recently played radios and posts them to the given LiveData. ResultDispatchObserver builds kind
 * 0 as a snackbar action.
 */
package app.dispatch2;

import androidx.lifecycle.MutableLiveData;


import app.click.MainActivity;
import app.click.PlayerViewModel;
import app.data.CompositeKey;
import app.data.Radio;
import app.playback.RadioRepository;
import app.playback.MediaControllerHolder;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import android.app.job.JobParameters;

import androidx.lifecycle.LiveData;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import idu.com.radio.radyoturk.model.RadioQueries;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Same argument order as ArgRunnable: target, kind, argument.
     */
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
            // Same call as ArgRunnable kind 0: the snackbar action gets the radio it was built
            // for.
            case 0:
                ((BaseListFragment) target).onSnackbarAction((Radio) argument);
                return;
            case 1:
                int requestCode = MainActivity.REQUEST_CODE;
                CompositeKey compositeKey = (CompositeKey) argument;
                PlayerViewModel playerViewModel = ((MainActivity) target).mainViewModel;
                // Does nothing until the main view model exists.
                if (playerViewModel != null) {
                    LiveData liveData = playerViewModel.nowPlaying;
                    // Details are fetched only when the key still matches the station now playing;
                    // a callback for an earlier station, or one that arrives while nothing plays,
                    // is dropped.
                    if (liveData.getValue() != null && ((CompositeKey) liveData.getValue()).equals(compositeKey)) {
                        playerViewModel.fetchTrackDetails();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int jobId = JobInfoSchedulerService.x;
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished((JobParameters) argument, false);
                return;
            case 3:
                VideoRendererEventListener.EventDispatcher videoDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                DecoderCounters videoCounters = (DecoderCounters) argument;
                // The player's own dispatcher tells its listeners that video decoding started.
                videoDispatcher.enabled(videoCounters);
                return;
            case 4:
                AudioRendererEventListener.EventDispatcher audioDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                DecoderCounters audioCounters = (DecoderCounters) argument;
                // The player's own dispatcher tells its listeners that audio decoding started.
                audioDispatcher.enabled(audioCounters);
                return;
            case 5:
                Runnable runnable = (Runnable) argument;
                Executor executor = (Executor) target;
                // The wrapped runnable is handed to the serial executor, which starts the next
                // queued one after it, even when it throws.
                executor.execute(runnable);
                return;
            case 6:
                ((MediaControllerHolder) target).playFromSearch((String) argument);
                return;
            default:
                // The recently played list is read with the repository's context and posted with
                // postValue, which LiveData allows from a background thread.
                ArrayList items = RadioQueries.getRecentlyPlayedRadios(((RadioRepository) target).context);
                ((MutableLiveData) argument).postValue(items);
                return;
        }
    }
}
