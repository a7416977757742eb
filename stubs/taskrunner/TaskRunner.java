// Stand-in for OkHttp 4's internal task runner: its logger.
package taskrunner;

import java.util.logging.Logger;

public final class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());
}
