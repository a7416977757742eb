/*
 * Public entry point for requesting the app set ID from Google Play services. getAppSetId first
 * checks that the installed services meet the minimum version. If they do not, it returns an
 * already failed Task; otherwise it builds a call carrying the app set ID feature and submits it
 * through the inherited API machinery. The static API descriptor ties the name AppSet.API to
 * AppSetClientFactory, which creates the AppSetClient that binds to the service.
 */
package app.appset;

import android.content.Context;

import app.apicall.ApiCall;
import app.apicall.ConfiguredCall;
import app.appsetinfo.AppSetFeatures;
import app.appsetinfo.AppSetId;
import app.appsetinfo.AppSetIdSource;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.util.LocalizedStrings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class AppSetClientImpl
extends com.google.android.gms.common.api.b_2<com.google.android.gms.common.api.a_2.c_2.c_3>
implements AppSetIdSource {
	public static final com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.c_2.c_3> API;
	public final Context context;
	public final GoogleApiAvailabilityLight apiAvailability;

	@Override
	public final Task<AppSetId> getAppSetId() {
		// isGooglePlayServicesAvailable returns 0 only when services are present at this version
		// or later. Any other result fails the Task with an ApiException carrying status 17,
		// without contacting the service.
		if (!(this.apiAvailability.isGooglePlayServicesAvailable(this.context, 212800000) == 0)) {
			return Tasks.forException(new ApiException(new Status(17, null)));
		} else {
			ApiCall.Builder builder = new ApiCall.Builder<>();
			builder.enabled = true;
			builder.code = 0;
			builder.action = new LocalizedStrings(this);
			builder.features = new Feature[]{AppSetFeatures.appSetId};
			// enabled and code are each set twice; only the second values, false and 27601, reach
			// ConfiguredCall.
			builder.enabled = false;
			builder.code = 27601;
			return this.c(0, new ConfiguredCall(builder, builder.features, builder.enabled, builder.code));
		}
	}

	public AppSetClientImpl(Context context, GoogleApiAvailabilityLight apiAvailability) {
		super(context,
				API,
				com.google.android.gms.common.api.a_2.c_2.a,
				com.google.android.gms.common.api.b_2.a_2.b);
		this.context = context;
		this.apiAvailability = apiAvailability;
	}

	static {
		// Runs once at class load, before any constructor can pass API to the base class.
		com.google.android.gms.common.api.a_2.f_2 clientKey = new com.google.android.gms.common.api.a_2.f_2<>();
		AppSetClientFactory apiClientFactory = new AppSetClientFactory();
		API = new com.google.android.gms.common.api.a_2<>("AppSet.API",
				apiClientFactory,
				clientKey);
	}
}
