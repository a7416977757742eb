// Stand-in for play-services-base's GoogleApi (not served): there is no Google Play services
// connection here, so every call fails as "API not connected".
package com.google.android.gms.common.api;

import android.content.Context;

import app.apicall.ConfiguredCall;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2<O extends com.google.android.gms.common.api.a_2.c_2> {
    public final Context context;
    public final com.google.android.gms.common.api.a_2<O> api;

    /**
     * Options and settings are dropped here; GoogleApi keeps both and rejects a null context, api
     * or settings.
     */
    public b_2(Context context, com.google.android.gms.common.api.a_2<O> api, O options, a_2 settings) {
        this.context = context;
        this.api = api;
    }

    /** GoogleApi.Settings; b = DEFAULT_SETTINGS. */
    public static final class a_2 {
        public static final a_2 b = new a_2();
    }

    /** doRead / doWrite of a TaskApiCall. */
    public final <T> Task<T> c(int method, ConfiguredCall call) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
