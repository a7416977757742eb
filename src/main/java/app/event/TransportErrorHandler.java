package app.event;

/**
 * Receives errors reported by a transport.
 */
public interface TransportErrorHandler {

	/**
	 * Called with the exception that caused the transport failure.
	 */
	void onError(Exception exception);
}
