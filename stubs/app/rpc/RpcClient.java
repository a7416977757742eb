// Stand-in for Google Play services' cloud messaging RPC client (not served): there is no Play
// services here, so its version is 0.
package app.rpc;

import android.content.Context;

public final class RpcClient {
    /** Reads the installed Play services version. */
    public static final class VersionChecker {
        public int getVersion() {
            return 0;
        }
    }

    public final Context context;
    public final VersionChecker versionChecker = new VersionChecker();

    public RpcClient(Context context) {
        this.context = context;
    }
}
