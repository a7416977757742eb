/*
 * Bundles several unrelated deferred actions into one Runnable: the constructor stores a target, a
 * payload and a kind, and run() switches on the kind to cast both objects to what that branch
 * expects. Kind 0 hands a media id to the view model's repository, 1 runs the payload under the
 * target's thread priority and StrictMode policy, 2 and 5 complete a future or a task from a
 * computed value, 3 forces a send and then counts down a latch, 4 forwards an intent, and every
 * other kind dispatches a media button intent. Nothing is checked at construction, so a mismatched
 * kind and object pair fails with ClassCastException only when run() executes.
 */
package app.click;

import S4.j_2$a;

import android.content.Intent;
import android.os.StrictMode;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.KeyEvent;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.android.gms.tasks.TaskCompletionSource;

import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class CallbackRunnable implements Runnable {
    /**
     * Chooses the branch in run(): values 0 to 5 have their own cases, and every other value,
     * negatives included, falls to the media button branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackRunnable(Object object, int n, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                PlayerViewModel viewModel = (PlayerViewModel) target;
                // Set before the call, so the flag already reads true while playFromMediaId runs
                // and stays true even if that call throws.
                viewModel.initialized = true;
                viewModel.musicRepository.playFromMediaId((String) payload);
                return;
            }
            case 1: {
                S4.a_2 threadTask = (S4.a_2) target;
                // Priority and policy apply to whichever thread executes this runnable, so they
                // stay in force for the payload's whole run; a null policy leaves that thread's
                // current StrictMode policy unchanged.
                android.os.Process.setThreadPriority(threadTask.c);
                StrictMode.ThreadPolicy policy = threadTask.d;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) payload).run();
                return;
            }
            case 2: {
                Callable callable = (Callable) target;
                ResolvableFuture future = ((j_2$a) payload).this$0;
                try {
                    // The callable's return value resolves the future and any Exception fails it;
                    // an Error is not caught, so it escapes run() and leaves the future
                    // unresolved.
                    future.set(callable.call());
                } catch (Exception exception) {
                    future.setException(exception);
                }
                return;
            }
            case 3: {
                e5.c_2 queue = (e5.c_2) target;
                try {
                    L1.h<a5.f0_2> transport = queue.h;
                    L1.e_2 priority = L1.e_2.HIGHEST;
                    // Only an O1.v_2 transport is forced at HIGHEST priority; any other type is
                    // logged at priority 5, which is Log.WARN, and nothing is sent.
                    if (transport instanceof O1.v_2) {
                        O1.j_2 context = ((O1.v_2) transport).a.d(priority);
                        O1.w_2.a().d.a(context, 1);
                    } else {
                        String tag = S1.a_2.c("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception exception) {
                    // sending is best effort; the latch is released regardless
                }
                ((CountDownLatch) payload).countDown();
                return;
            }
            // The payload intent, even if null, is forwarded unchanged to target.a.
            case 4:
                ((x5.l_2) target).a((Intent) payload);
                return;
            case 5: {
                TaskCompletionSource completion = (TaskCompletionSource) payload;
                x5.p_2 task = (x5.p_2) target;
                try {
                    // A failing task.a() fails the completion's task instead of escaping run(), so
                    // callers waiting on that task get the exception.
                    completion.setResult(task.a());
                } catch (Exception exception) {
                    completion.setException(exception);
                }
                return;
            }
            default: {
                // Reached for kind 6 and up and for negative kinds; a missing session, a null
                // intent, another action or an intent without a key event all make this a no-op.
                MediaSessionCompat session = ((RadioPlayerService) target).mediaSession;
                if (session != null) {
                    Intent intent = (Intent) payload;
                    if (intent != null && "android.intent.action.MEDIA_BUTTON".equals(intent.getAction())
                            && intent.hasExtra("android.intent.extra.KEY_EVENT")) {
                        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                        session.getController().dispatchMediaButtonEvent(keyEvent);
                    }
                }
                return;
            }
        }
    }
}
