package app.threading;

import app.ads.WrappedRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Creates threads from the default factory and gives each of them the same name. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        this.threadName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Every thread runs the task inside a WrappedRunnable built with 1; the factory adds no
        // numbering, so all threads share one name.
        Thread thread = defaultFactory.newThread(new WrappedRunnable(1, r));
        thread.setName(threadName);
        return thread;
    }
}
