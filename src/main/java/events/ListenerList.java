/*
 * An ArrayList of Object with only a sized constructor; like ArrayList, it is unsynchronized.
 */
package events;

import java.util.ArrayList;

/**
 * The listeners of the data usage manager.
 */
public final class ListenerList extends ArrayList<Object> {
    public ListenerList(int initialCapacity) {
        super(initialCapacity);
    }
}
