// Stand-in for OkHttp 4's internal task runner: a named queue of tasks.
package taskrunner;

public final class TaskQueue {
    public final String name;

    public TaskQueue(String name) {
        this.name = name;
    }
}
