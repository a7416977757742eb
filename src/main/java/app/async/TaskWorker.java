/*
 * Runs as a worker thread that drains its scheduler's task queue. It first takes one of the
 * scheduler's permits, then runs queued tasks, waiting up to 30 seconds on its own lock whenever
 * the queue is empty. It leaves once the queue is still empty when checked under the scheduler's
 * lock. Leaving returns the permit and clears whichever scheduler slot, worker or network, points
 * to this thread; wakeUp ends a wait early.
 */
package app.async;

import com.google.android.gms.common.internal.Preconditions;
import text.TextUtil;

import java.util.AbstractQueue;
import java.util.concurrent.BlockingQueue;

public final class TaskWorker extends Thread {
    public final TaskScheduler scheduler;
    /**
     * Guards exitWorker so that the permit is released and the slot cleared only once, even though
     * run calls it both on an idle exit and in finally.
     */
    public boolean terminated = false;
    public final Object lock;
    public final AbstractQueue taskQueue;

    public TaskWorker(TaskScheduler scheduler, String name, BlockingQueue queue) {
        super();
        this.scheduler = scheduler;
        Preconditions.checkNotNull(queue);
        this.lock = new Object();
        this.taskQueue = (AbstractQueue) queue;
        this.setName(name);
    }

    /**
     * Ends a run-loop wait early, so the queue is checked again before the 30-second timeout runs
     * out.
     */
    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notifyAll();
            return;
        }
    }

    public final void handleInterrupt(InterruptedException e) {
        EventLogger logger = this.scheduler.log();
        String message = TextUtil.concat(this.getName(), " was interrupted");
        logger.warn.logValue(e, message);
    }

    public final void exitWorker() {
        synchronized (this.scheduler.lock) {
            if (!this.terminated) {
                this.scheduler.permits.release();
                this.scheduler.lock.notifyAll();
                TaskScheduler scheduler = this.scheduler;
                if (this == scheduler.workerThread) {
                    scheduler.workerThread = null;
                }
                else if (this == scheduler.networkThread) {
                    scheduler.networkThread = null;
                }
                else {
                    scheduler.log().error.log("Current scheduler thread is neither worker nor network");
                }

                this.terminated = true;
            }
        }
    }

    @Override
    public final void run() {
        // Retries the acquire until it succeeds; an interrupt is logged and is not treated as a
        // reason to stop.
        int i = 0;
        while (i == 0) {
            try {
                this.scheduler.permits.acquire();
                i = 1;
            }
            catch (InterruptedException e) {
                this.handleInterrupt(e);
            }
        }

        try {
            // The starting priority is recorded so that tasks flagged keepPriority run at it while
            // all other tasks drop to 10.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                ScheduledTask task = (ScheduledTask) this.taskQueue.poll();
                if (task != null) {
                    // 10 is the background priority.
                    android.os.Process.setThreadPriority(task.keepPriority ? threadPriority : 10);
                    task.run();
                    continue;
                }

                synchronized (this.lock) {
                    // The queue is checked again under the same lock that wakeUp takes, so a
                    // wakeUp cannot slip in between this check and the wait.
                    if (this.taskQueue.peek() == null) {
                        this.scheduler.getClass();
                        try {
                            this.lock.wait(30000L);
                        }
                        catch (InterruptedException e) {
                            this.handleInterrupt(e);
                        }
                    }
                }

                Object schedulerLock = this.scheduler.lock;
                synchronized (schedulerLock) {
                    // The final emptiness check and the exit happen together under the scheduler
                    // lock; if a task is found here, the loop goes back to poll.
                    if (this.taskQueue.peek() == null) {
                        this.exitWorker();
                        return;
                    }
                }
            }
        }
        finally {
            this.exitWorker();
        }
    }
}
