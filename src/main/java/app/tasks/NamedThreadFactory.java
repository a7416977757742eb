/*
 * Creates default threads whose runnable is wrapped in a WrappedTask and whose name carries a
 * number from a counter the caller supplies.
 */
package app.tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
  public final AtomicLong counter;

  public NamedThreadFactory(AtomicLong counter) {
    this.counter = counter;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = Executors.defaultThreadFactory().newThread(new WrappedTask(runnable));
    // A counter at 5 yields executor5 and then executor6.
    thread.setName("awaitEvenIfOnMainThread task continuation executor" + counter.getAndIncrement());
    return thread;
  }
}
