// Stand-in for GMS cloud messaging (not served): the connection to Google Play services and its
// requests waiting for an answer, by id. Nothing binds it here.
package ipc;

import android.util.SparseArray;

public class IpcConnection {
    public final SparseArray<IpcRequest> pendingRequests = new SparseArray<>();

    /** Would unbind once no request waits; nothing is bound here. */
    public void stopIfIdle() {
    }
}
