// Stand-in for Firebase common's scheduled task wrapper (not served): runs the task and completes
// its future with null, or with the exception the task threw.
package G2;

import S4.j_2$a;

public class b_2 implements Runnable {
    public final Runnable task;
    public final int kind;
    public final j_2$a completer;

    public b_2(Runnable task, int kind, j_2$a completer) {
        this.task = task;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            task.run();
            completer.this$0.set(null);
        } catch (Exception e) {
            completer.this$0.setException(e);
        }
    }
}
