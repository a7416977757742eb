// Stand-in for Firebase Messaging's WithinAppServiceConnection (not served): only its pending
// bind request, an intent waiting to be processed by the service.
package app.messaging;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

public final class IntentServiceConnection {
    public static final class PendingRequest {
        public final Intent intent;
        /** Completed once the intent is done with, processed or not. */
        public final CompletableFuture<Void> completion = new CompletableFuture<>();

        public PendingRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
