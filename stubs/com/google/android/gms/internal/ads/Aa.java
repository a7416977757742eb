// Stand-in for Google Mobile Ads (not served): one SDK flag with its default value.
package com.google.android.gms.internal.ads;

public class Aa {
    public final Object defaultValue;

    Aa(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
