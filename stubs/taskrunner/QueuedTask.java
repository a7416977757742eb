// Stand-in for OkHttp 4's internal task runner (okhttp3.internal.concurrent, not public API): a
// named task.
package taskrunner;

public final class QueuedTask {
    public final String name;

    public QueuedTask(String name) {
        this.name = name;
    }
}
