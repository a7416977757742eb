/*
 * Connects to the app set service bound through Google Play services. It supplies the service
 * descriptor and start action used to find and bind the service, and turns the returned binder
 * into an AppSetServiceProxy. It also declares the API features and the minimum service version
 * required. The connection work is inherited from ServiceClientBase; this class answers the
 * questions the base class asks and passes its constructor arguments straight through.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.appsetinfo.AppSetFeatures;
import com.google.android.gms.common.Feature;
import app.gmsclient.ClientConfig;
import app.gmsclient.ServiceClientBase;

public final class AppSetClient extends ServiceClientBase {
	/** Returns the name of the interface descriptor associated with this service. */
	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.appset.internal.IAppSetService";
	}

	/** Returns the Intent action used to start this service. */
	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.appset.service.START";
	}

	/**
	 * A null binder yields null. queryLocalInterface returns an object only when the service lives
	 * in this process under the same descriptor. That object is reused if it is already an
	 * AppSetServiceProxy; otherwise the raw binder is wrapped in a new proxy.
	 */
	@Override
	public final IInterface createServiceInterface(IBinder binder) {
		if (binder == null) {
			return null;
		} else {
			IInterface iInterface =
					binder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
			return iInterface instanceof AppSetServiceProxy
					? (AppSetServiceProxy)iInterface
					: new AppSetServiceProxy(binder);
		}
	}

	@Override
	public final Feature[] getApiFeatures() {
		return AppSetFeatures.all;
	}

	@Override
	public final boolean usesAndroidService() {
		return true;
	}

	/**
	 * The same number AppSetClientImpl checks against before it issues a call.
	 */
	@Override
	public final int getMinApkVersion() {
		return 212800000;
	}

	public AppSetClient(
			Context context,
			Looper looper,
			int apiCode,
			ClientConfig clientConfig,
			com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
			com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
		super(context, looper, apiCode, clientConfig, connectionCallbacks, connectionFailedListener);
	}
}
