package app.event;

import app.transport.EventTransport;

/**
 * Factory that builds event transports for a named destination.
 */
public interface TransportFactory {
	/**
	 * Creates a transport for the given name, encoding and context.
	 */
	EventTransport newTransport(String name, Encoding encoding, EventContext context);
}
