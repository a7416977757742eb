// Stand-in for Firebase Cloud Messaging (not served): without Google Play services proxy
// notifications are off and there is nothing to sync.
package com.google.firebase.messaging;

import android.content.Context;

import app.rpc.RpcClient;

public class FirebaseMessaging {
    /** The RPC channel to Google Play services. */
    public static final class GmsRpc {
        public final RpcClient c;

        public GmsRpc(RpcClient rpc) {
            this.c = rpc;
        }
    }

    public final Context c;
    public final GmsRpc d;
    /** The auto-init setting: off here, since there is no token to keep fresh. */
    public final AutoInit f = new AutoInit();

    public static final class AutoInit {
        /**
         * This stub always answers false; in the library, auto-init follows the app's setting and
         * is on by default.
         */
        public boolean b() {
            return false;
        }
    }

    public FirebaseMessaging(Context context) {
        this.c = context;
        this.d = new GmsRpc(new RpcClient(context));
    }

    /** Whether notifications may be proxied through Play services: never here. */
    public boolean i() {
        return false;
    }

    /** Starts the token sync; the stand-in has no token to sync. */
    public void f() {
    }
}
