// Stand-in for Firebase Crashlytics' CrashlyticsCore (not served): a start time, a background
// worker that runs tasks in order, and the controller; nothing is ever reported.
package X4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class t_2 {
    /** Background worker: o.a.a(task) runs the task on one worker thread. */
    public static final class Worker {
        public static final class Queue {
            public final ExecutorService executor = Executors.newSingleThreadExecutor();

            public void a(Runnable task) {
                executor.execute(task);
            }
        }

        public final Queue a = new Queue();
    }

    public final long d = System.currentTimeMillis();
    public final Worker o = new Worker();
    public final p_2 g = new p_2();

    /** Background set-up with the given settings; the stand-in has none to do. */
    public void a(f5.f_2 settings) {
    }
}
