// Stand-in for Firebase common's DelegatingScheduledFuture completer (not served): the future a
// scheduled task completes.
package S4;

import androidx.concurrent.futures.ResolvableFuture;

public class j_2$a {
    public final ResolvableFuture<Object> this$0;

    public j_2$a(ResolvableFuture<Object> future) {
        this.this$0 = future;
    }
}
