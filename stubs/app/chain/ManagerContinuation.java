// Stand-in for the app-set-id SDK's fallback continuation (not served): when Google Play services
// cannot give an app set id, the id kept in the manager's local storage is used instead.
package app.chain;

import app.appset.AppSetManager;
import app.appset.ServiceTask;
import app.appsetinfo.AppSetId;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ManagerContinuation implements Continuation<AppSetId, Task<AppSetId>> {
	private static final Executor storageExecutor = Executors.newSingleThreadExecutor();
	private final AppSetManager manager;

	public ManagerContinuation(AppSetManager manager) {
		this.manager = manager;
	}

	@Override
	public Task<AppSetId> then(Task<AppSetId> task) {
		if (task.isSuccessful() || task.isCanceled() || !(task.getException() instanceof ApiException)) {
			return task;
		}
		// Any failure of the services client falls back to the locally stored id.
		TaskCompletionSource<AppSetId> completionSource = new TaskCompletionSource<>();
		storageExecutor.execute(new ServiceTask(manager.storage, 0, completionSource));
		return completionSource.getTask();
	}
}
