// Stand-in for the completer of Firebase common's DelegatingScheduledFuture (not served): it
// belongs to one CompletionSource.
package tasks;

import futures.CompletionSource;

public final class ErrorHandler {
    public final CompletionSource this$0;

    public ErrorHandler(CompletionSource source) {
        this.this$0 = source;
    }
}
