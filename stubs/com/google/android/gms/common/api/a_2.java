// Stand-in for play-services-base's Api (not served): names an API with its client builder and
// client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import app.gmsclient.ClientConfig;

public final class a_2<O extends a_2.c_2> {
    public final String name;
    public final a_3 clientBuilder;
    public final f_2 clientKey;

    /**
     * Nulls are taken here without complaint; the real Api rejects a null client builder or client
     * key.
     */
    public a_2(String name, a_3 clientBuilder, f_2 clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** ApiOptions; NoOptions (c_3) for an API without options, a = NO_OPTIONS. */
    public interface c_2 {
        c_3 a = new c_3();

        final class c_3 implements c_2 {
        }
    }

    /** Api.Client: a connected API client. */
    public interface e_2 {
        /** disconnect(String): drops the connection, giving the reason. */
        void e(String reason);
    }

    /** Api.ClientKey. */
    public static final class f_2<C extends e_2> {
    }

    /** Api.AbstractClientBuilder: b builds the client. */
    public abstract static class a_3<T extends e_2, O> {
        public abstract e_2 b(Context context, Looper looper, ClientConfig clientSettings, Object options,
                com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
                com.google.android.gms.common.api.c_2.b_2 connectionFailedListener);
    }
}
