/*
 * Does one of two deferred jobs, picked by kind. Kind 0 moves a TrackListAdapter's selection
 * highlight to the id in value, then runs the TaskRunnable in argument. Any other kind treats
 * receiver as a t_2 and reads its g field. It passes value and argument, as a String, to g.i.b.c,
 * unless g.n is non-null and its e flag is set.
 */
package app.list;

import app.click.TaskRunnable;

import X4.t_2;
import X4.w_2;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final long value;
    public final Object argument;

    public DelayedRunnable(int i, long j, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.value = j;
        this.argument = obj2;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TrackListAdapter trackListAdapter = (TrackListAdapter) this.receiver;
                trackListAdapter.updateSelection(this.value);
                ((TaskRunnable) this.argument).run();
                return;
            default:
                X4.p_2 crashlyticsCore = ((t_2) this.receiver).g;
                w_2 sessionData = crashlyticsCore.n;
                if (sessionData == null || !sessionData.e.get()) {
                    crashlyticsCore.i.b.c(this.value, (String) this.argument);
                    return;
                }
                return;
        }
    }
}
