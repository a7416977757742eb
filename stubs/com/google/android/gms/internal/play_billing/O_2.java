// Stand-in for Google Play Billing (not served): iterator of the shaded immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class O_2 implements Iterator<Object> {
    private final List<?> list;
    private int position;

    O_2(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(position++);
    }
}
