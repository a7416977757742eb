// Stand-in for Google Play Billing's packed future (Guava's AbstractFuture, not served): the
// object whose fields are swapped atomically.
package com.google.android.gms.internal.play_billing;

public class U3_2 {
}
