// Stand-in for Google Play services' messenger IPC client (not served): with no Play services
// to talk to, every request fails with SERVICE_NOT_AVAILABLE.
package app.rpc;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class RpcMessenger {
    private static RpcMessenger instance;

    public int nextRequestId;

    /**
     * Ignores context, unlike Play services' client, which keeps the application context.
     */
    public static synchronized RpcMessenger getInstance(Context context) {
        if (instance == null) {
            instance = new RpcMessenger();
        }
        return instance;
    }

    public Task<Void> send(RpcRequest request) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
