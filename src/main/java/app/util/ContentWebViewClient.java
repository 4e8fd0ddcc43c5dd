/*
 * Keeps link navigation inside the same WebView: shouldOverrideUrlLoading loads the requested URL
 * into that view itself and returns true to mark it as handled.
 */
package app.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ContentWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(view != null) {
            String title = view.getTitle();
            if (title != null && title.trim().equals("")) {
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
