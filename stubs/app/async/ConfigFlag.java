// Stand-in for GMS measurement's typed config flag (not served): no server config is read here, so
// a flag answers its default.
package app.async;

public final class ConfigFlag<T> {
    private final T defaultValue;

    public ConfigFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T get(Object override) {
        return defaultValue;
    }
}
