package app.appset;

import app.tasks.ResultSource;

public final class AppSetIdCallback extends AppSetIdCallbackBase {
	public final ResultSource completionSource;

	public AppSetIdCallback(ResultSource completionSource) {
		// Registers the callback descriptor so that enforceInterface in onTransact accepts
		// incoming calls.
		attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
		this.completionSource = completionSource;
	}
}
