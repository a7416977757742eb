// Stand-in for Google Mobile Ads (not served): runs script in an ad's web view.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class WF {
    public static void b(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
