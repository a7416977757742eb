// Stand-in for Google Mobile Ads (not served): an ad web view holder.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class Je {
    public final Holder x;

    public Je(WebView webView) {
        this.x = new Holder(webView);
    }

    public static final class Holder {
        public final WebView x;

        Holder(WebView webView) {
            this.x = webView;
        }
    }
}
