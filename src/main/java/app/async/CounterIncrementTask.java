/*
 * Atomically increments a shared static counter each time it runs.
 */
package app.async;

public final class CounterIncrementTask implements Runnable {
    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.m2_2.j.incrementAndGet();
    }
}
