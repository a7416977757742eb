// Stand-in for Firebase common's DelegatingScheduledExecutorService (not served): the executor
// its scheduled work is handed to.
package S4;

import java.util.concurrent.ExecutorService;

public class i_2 {
    public final ExecutorService x;

    public i_2(ExecutorService x) {
        this.x = x;
    }
}
