// Stand-in for Firebase's inline executor (not served): runs each task at once on the calling
// thread.
package app.concurrent;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
