package app.appset;

/** Thrown when an operation of storing app set ID fails. */
public final class StorageException extends Exception {
	/**
	 * Only the message is recorded; there is no cause.
	 */
	public StorageException(String message) {
		super(message);
	}
}
