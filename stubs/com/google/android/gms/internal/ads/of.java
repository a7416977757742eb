// Stand-in for Google Mobile Ads (not served): the mediation adapter factory; there are no
// adapters.
package com.google.android.gms.internal.ads;

public final class of {
}
