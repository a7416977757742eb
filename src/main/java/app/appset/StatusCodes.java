package app.appset;

/**
 * Holds the success status code; code 0 means success.
 */
public final class StatusCodes {
	public static final int SUCCESS;

	// Initializing the class also looks up its class loader.
	static {
		SUCCESS = 0;
		StatusCodes.class.getClassLoader();
	}
}
