/*
 * Value object naming an encoding. The name is required, two Encodings are equal exactly when
 * their names are equal, and the hash comes only from the name.
 */
package app.event;

public final class Encoding {
	public final String name;

	public Encoding(String name) {
		if (name == null) {
			throw new NullPointerException("name is null");
		}
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof Encoding) {
			Encoding that = (Encoding) o;
			String thatName = that.name;
			return this.name.equals(thatName);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash is 1,000,003 XOR the name's hash, which stays consistent with equals because
		// both use only the name.
		int h$ = 1;
		h$ *= 1_000_003;
		h$ ^= name.hashCode();
		return h$;
	}

	@Override
	public String toString() {
		return "Encoding{" + "name=" + "\"" + name + "\"" + "}";
	}
}
