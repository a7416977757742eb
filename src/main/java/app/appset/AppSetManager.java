package app.appset;

import android.content.Context;

import app.appsetinfo.AppSetId;
import app.appsetinfo.AppSetIdSource;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import app.chain.ManagerContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class AppSetManager implements AppSetIdSource {
	/**
	 * Implementation of client APIs for getting an app set ID.
	 */
	public final AppSetClientImpl client;

	/**
	 * Storage used to save and retrieve the app set ID.
	 */
	public final AppSetStorage storage;

	/** Retrieves app set ID information. */
	@Override
	public final Task<AppSetId> getAppSetId() {
		Task<AppSetId> handle = this.client.getAppSetId();
		ManagerContinuation successful = new ManagerContinuation(this);
		Task<AppSetId> task = handle;
		// The continuation runs after the client task, whether it succeeds or fails, so storage
		// can take over.
		return task.continueWithTask(TaskExecutors.MAIN_THREAD, successful);
	}

	public AppSetManager(Context appContext) {
		this.client = new AppSetClientImpl(appContext, GoogleApiAvailabilityLight.getInstance());
		// The storage singleton is locked on its class and built with the application context, so
		// all managers share one instance.
		synchronized (AppSetStorage.class) {
			if (AppSetStorage.instance == null) {
				AppSetStorage.instance = new AppSetStorage(appContext.getApplicationContext());
			}
			this.storage = AppSetStorage.instance;
		}
	}
}
