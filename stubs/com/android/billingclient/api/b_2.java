// Stand-in for Google Play Billing (not served): the library's fixed BillingResult values.
package com.android.billingclient.api;

public final class b_2 {
    /** The billing service answered that billing is unavailable. */
    public static final a_2 a = new a_2(3, "Billing service unavailable on device.");
    /** Invalid product type. */
    public static final a_2 f = new a_2(5, "Invalid product type.");
    /** OK. */
    public static final a_2 j = new a_2(0, "");
    /** The client is not connected to the billing service. */
    public static final a_2 k = new a_2(-1, "Service connection is disconnected.");
    /** A query did not finish in time. */
    public static final a_2 l = new a_2(-3, "Timeout communicating with service.");
    /** The feature is not supported. */
    public static final a_2 m = new a_2(-2, "Client does not support subscriptions.");
    /** The product cannot be bought. */
    public static final a_2 n = new a_2(4, "Item is not available for purchase.");
    /** An internal error of the billing client. */
    public static final a_2 o = new a_2(6, "An internal error occurred.");
}
