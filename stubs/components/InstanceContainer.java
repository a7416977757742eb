// Stand-in for Firebase components' ComponentContainer (not served).
package components;

import java.util.Set;

public interface InstanceContainer {
    Set getAll(Class type);
}
