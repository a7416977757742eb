/*
 * Pairs a string key and fixed count with a HashMap of values, which the two-argument constructor
 * leaves null.
 */
package app.async;

import java.util.HashMap;

public final class KeyedValues {
    public final String key;
    public HashMap values;
    public final int count;

    public KeyedValues(String key, int count) {
        this.key = key;
        this.count = count;
    }

    public KeyedValues(String key, HashMap values, int count) {
        this.key = key;
        this.values = values;
        this.count = count;
    }
}
