// Stand-in for Google Play Billing (not served): Purchase. The stand-in client holds none of its
// own; only a test's own call puts one in.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    /** The purchase data as Google Play signed it. */
    public final String a;
    /** The signature of {@link #a}. */
    public final String b;
    /** {@link #a} parsed. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }
}
