// Stand-in for Google Play Billing (not served): the shaded immutable list over an array.
package com.google.android.gms.internal.play_billing;

public final class l0_2<E> extends S_2<E> {
    /** The empty list. */
    public static final l0_2 B = new l0_2(new Object[0]);

    private final Object[] elements;

    l0_2(Object[] elements) {
        this.elements = elements;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
