/*
 * Builds the AppSetClient for the AppSet API when a connection is needed. The options object is
 * cast to the API's option type, and the client is created with API code 300 plus the caller's
 * looper, settings and connection listeners.
 */
package app.appset;

import android.content.Context;
import android.os.Looper;

import app.gmsclient.ClientConfig;

public final class AppSetClientFactory
		extends com.google.android.gms.common.api.a_2.a_3<AppSetClient, com.google.android.gms.common.api.a_2.c_2.c_3> {
	@Override
	public final com.google.android.gms.common.api.a_2.e_2 b(Context context,
			Looper looper, ClientConfig clientSettings, Object appSetIdOptions,
			com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
			com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
		// A mismatched options object fails here with ClassCastException before any client exists.
		com.google.android.gms.common.api.a_2.c_2.c_3 options =
				(com.google.android.gms.common.api.a_2.c_2.c_3)appSetIdOptions;
		return new AppSetClient(context,
				looper,
				300,
				clientSettings,
				connectionCallbacks,
				connectionFailedListener);
	}
}
