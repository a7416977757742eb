// Stand-in for Google Mobile Ads (not served): hands a value to its receiver.
package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

public final class IY {
    @SuppressWarnings("unchecked")
    public static void c(Object receiver, Object value) {
        if (receiver instanceof Consumer) {
            ((Consumer<Object>) receiver).accept(value);
        }
    }
}
