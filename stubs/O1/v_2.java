// Stand-in for Firebase data transport's TransportImpl (not served): a transport bound to its
// context.
package O1;

import L1.h;

public final class v_2<T> implements h<T> {
    public final j_2 a;

    public v_2(j_2 a) {
        this.a = a;
    }
}
