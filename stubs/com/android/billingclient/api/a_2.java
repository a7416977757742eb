// Stand-in for Google Play Billing (not served): BillingResult. Answers unpaid.
package com.android.billingclient.api;

/** The outcome of a billing call: a response code (0 = OK) and a debug message. */
public final class a_2 {
    public final int a;
    public final String b;

    public a_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
