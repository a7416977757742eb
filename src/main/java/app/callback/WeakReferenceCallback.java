/*
 * Runnable that reads its target from a reference when it runs and acts only for kind 1.
 */
package app.callback;

import permissions.RequestClient;

import java.lang.ref.Reference;

/**
 * Runnable holding its target weakly; kind picks what it does. Kind 1 is run when the
 * notification permission is denied: its RequestClient forgets the pending request. A cleared
 * reference makes it a no-op.
 */
public final class WeakReferenceCallback implements Runnable {
    public final int kind;
    public final Reference<?> reference;

    public WeakReferenceCallback(int kind, Reference<?> reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // Any other kind does nothing.
        if (kind == 1) {
            // The cast expects the reference to hold a RequestClient.
            RequestClient client = (RequestClient) reference.get();
            if (client != null) {
                client.cancel();
            }
        }
    }
}
