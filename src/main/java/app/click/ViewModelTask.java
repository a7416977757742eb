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

	public ViewModelTask(PlayerViewModel viewModel, int kind, NavigationStore.NavigationData data) {
		this.viewModel = viewModel;
		this.kind = kind;
		this.data = data;
	}

	@Override
	public final void run() {
		if (kind == 0) {
			NavigationStore.getInstance(viewModel.getApplication()).saveNavigation(data);
			viewModel.timerState.postValue(data);
		}
	}
}
