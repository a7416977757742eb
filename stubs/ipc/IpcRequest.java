// Stand-in for GMS cloud messaging (not served): a request waiting for Google Play services to
// answer; a failed one keeps its failure.
package ipc;

import com.google.android.gms.cloudmessaging.zzt;

public class IpcRequest {
    public int requestId;
    public zzt failure;

    public void fail(zzt failure) {
        this.failure = failure;
    }
}
