/*
 * Shows a help page in a WebView. The URL comes from the "WEB_URI" argument, which
 * BatteryWarningFragment's help listener fills from the host's getWebUrl. JavaScript and DOM
 * storage are on, and the page is fitted to the screen width with pinch zoom.
 */
package app.battery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import idu.com.radio.radyoturk.R;

public class WebHelpFragment extends Fragment {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mV = inflater.inflate(R.layout.fragment_web_help, container, false);
        final WebView mWebView = mV.findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, a wide viewport zooms the page out so its full width fits
        // the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        Bundle mArgs = getArguments();
        if (mArgs != null && mArgs.containsKey("WEB_URI")) {
            String mUri = mArgs.getString("WEB_URI");
            // A missing, null or empty URL loads nothing and leaves the WebView blank.
            if (mUri != null && !mUri.isEmpty()) mWebView.loadUrl(mUri);
        }
        return mV;
    }
}
