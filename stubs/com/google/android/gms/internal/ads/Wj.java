// Stand-in for Google Mobile Ads (not served): the listener of the SDK's video player adapter.
package com.google.android.gms.internal.ads;

public interface Wj {
    void c(String event, String key1, String value1, String key2, String value2);
}
