// Stand-in for the UMP consent SDK (not served): the consent form loader. The stand-in's consent
// service never needs a form, so none is ever cached.
package P3;

import java.util.concurrent.atomic.AtomicReference;

public final class r_2 {
    /** Provides the form builder (i_2). */
    public final A3.w_2 a = new A3.w_2(new i_2());
    /** The cached form (s_2), empty. */
    public final AtomicReference c = new AtomicReference();
}
