// Stand-in for Firebase data transport's TransportContext (not served): a backend and priority.
package O1;

import L1.e_2;

public final class j_2 {
    public final e_2 priority;

    public j_2(e_2 priority) {
        this.priority = priority;
    }

    /** The same context with the given priority. */
    public j_2 d(e_2 priority) {
        return new j_2(priority);
    }
}
