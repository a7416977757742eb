// Stand-in for Google Mobile Ads (not served): a source of results for a remote callback; no ads
// run here, so it has none.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class ov {
    public List a() {
        return new ArrayList();
    }
}
