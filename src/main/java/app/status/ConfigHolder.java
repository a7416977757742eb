/*
 * Wraps an EmptyConfig argument into a holder.
 */
package app.status;

public final class ConfigHolder {

        // Always null.
        public final Options config;

        public static final class EmptyConfig {
        }

        public ConfigHolder(EmptyConfig empty) {
            // getClass() throws NullPointerException when empty is null.
            empty.getClass();
            config = null;
        }
}
