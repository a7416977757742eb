package app.state;

/**
 * App-wide state shared by every screen's player view model (one instance per process, kept by
 * MainApplication): for now the sleep timer.
 */
public interface AppState {
}
