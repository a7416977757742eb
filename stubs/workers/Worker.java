// Stand-in for Google Mobile Ads (not served): a worker that runs the tasks of its queue.
package workers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class Worker {
    public final BlockingQueue<Task> tasks = new LinkedBlockingQueue<>();

    public void process(Task task) throws InterruptedException {
        task.run();
    }

    public interface Task {
        void run() throws InterruptedException;
    }
}
