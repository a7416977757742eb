/*
 * Deferred field write: running it stores the captured value into the holder's x field, replacing
 * whatever x held.
 */
package app.dispatch3;

import F.f_2;

public final class AssignRunnable implements Runnable {
    public final f_2.a_2 holder;
    public final Object value;

    public AssignRunnable(f_2.a_2 holder, Object value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        this.holder.x = this.value;
    }
}
