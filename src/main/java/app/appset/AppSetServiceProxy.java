/*
 * Wraps the app set service binder as an IInterface; asBinder hands back the same binder.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {
	public final IBinder binder;

	public AppSetServiceProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}
}
