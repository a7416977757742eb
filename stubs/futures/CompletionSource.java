// Stand-in for Firebase common's DelegatingScheduledFuture (not served): a future completed
// with a value or an exception.
package futures;

import java.util.concurrent.CompletableFuture;

public final class CompletionSource extends CompletableFuture<Object> {
    public void fail(Exception e) {
        completeExceptionally(e);
    }
}
