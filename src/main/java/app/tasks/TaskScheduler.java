/*
 * Keeps listener tasks in a copy-on-write set. A release can iterate the set while tasks are added
 * or removed, because iteration walks a snapshot and never throws ConcurrentModificationException.
 * Each task's Source is asked for a result only when the task is scheduled.
 */
package app.tasks;

import app.actions.ActionBuilder;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of listener tasks; releasing it (RunnableTask kind 5) marks every task done, hands each
 * scheduled one's result to the dispatcher and clears the set.
 */
public final class TaskScheduler {
    /**
     * Adding a task that is already in the set leaves the set unchanged, because it is a set.
     */
    public final CopyOnWriteArraySet<PendingTask> tasks = new CopyOnWriteArraySet<>();
    public Dispatcher dispatcher;
    public boolean finished;

    /** One listener entry: its callback, whether a result is due and where the result comes from. */
    public static final class PendingTask {
        public ActionBuilder.Builder callback;
        public Source source;
        /**
         * done marks a task as released, and scheduled says whether the release owes it a result
         * from source.
         */
        public boolean done;
        public boolean scheduled;
    }

    /** Supplies the result of a pending task. */
    public interface Source {
        TaskResult get();
    }

    /** Receives each scheduled task's callback and result when the set is released. */
    public interface Dispatcher {
        void dispatch(ActionBuilder.Builder callback, TaskResult result);
    }

    /** An event handed to one listener callback. */
    public interface ScheduledTaskOwner {
        void applyTo(ActionBuilder.Builder callback);
    }
}
