// Stand-in for a one-way request of Google Play services' messenger IPC client (not served).
package app.rpc;

import android.os.Bundle;

public final class RpcRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;

    public RpcRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }
}
