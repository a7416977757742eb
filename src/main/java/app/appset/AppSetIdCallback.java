/*
 * Holds the TaskCompletionSource that receives the app set ID reply, and registers itself under
 * the callback descriptor that incoming transactions are checked against.
 */
package app.appset;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdCallback extends AppSetIdCallbackBase {
	public final TaskCompletionSource completionSource;

	public AppSetIdCallback(TaskCompletionSource completionSource) {
		attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
		this.completionSource = completionSource;
	}
}
