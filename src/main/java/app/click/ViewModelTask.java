/*
 * Each task takes a sequence number when built. When run, it saves and posts its data only if no
 * later-built task has stored already, so the navigation left saved and posted belongs to the
 * newest task that ran, whatever order the pool picks.
 */
package app.click;

import app.playback.NavigationStore;

/**
 * Hands navigation data to the player view model off the UI thread: kind 0 (the only kind the
 * main screen uses) stores the data as the current navigation and posts it to the view model.
 */
public final class ViewModelTask implements Runnable {
	public final PlayerViewModel viewModel;
	public final int kind;
	public final NavigationStore.NavigationData data;
	/** Tasks run on a pool that keeps no order: each keeps its place, and one made before the last stored is dropped. */
	private static long made, stored;
	private final long order;

	public ViewModelTask(PlayerViewModel viewModel, int kind, NavigationStore.NavigationData data) {
		this.viewModel = viewModel;
		this.kind = kind;
		this.data = data;
		synchronized (ViewModelTask.class) {
			// Numbering under the class lock keeps order unique and rising across threads, and
			// since made starts at 0 the first task gets 1.
			this.order = ++made;
		}
	}

	@Override
	public final void run() {
		if (kind == 0) {
			synchronized (ViewModelTask.class) {
				// Example: tasks 1, 2 and 3 run in the order 3, 1, 2. Task 3 sets stored to 3,
				// then tasks 1 and 2 return because they are below it.
				if (order < stored) return;
				stored = order;
				NavigationStore.getInstance(viewModel.getApplication()).saveNavigation(data);
				viewModel.timerState.postValue(data);
			}
		}
	}
}
