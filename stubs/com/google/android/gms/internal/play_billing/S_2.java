// Stand-in for Google Play Billing (not served): the library's shaded immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

public abstract class S_2<E> extends AbstractList<E> {
    /** Iterator over the empty list. */
    public static final O_2 y = new O_2(Collections.emptyList());

    /** An unmodifiable copy of the collection. */
    public static <E> S_2<E> t(Collection<? extends E> elements) {
        return new l0_2<>(elements.toArray());
    }
}
