/*
 * WebViewClient for DialogWebView. It loads every link inside the same web view and shows the
 * dialog's loadingView between the start and the end of each page load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brideza.enterprise.dialogs.DialogWebView;

/**
 * Keeps navigation inside the dialog's web view and shows the spinner while a page loads.
 */
public class WebViewClientListener extends WebViewClient {
    public final DialogWebView dialog;

    public WebViewClientListener(DialogWebView dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded here and true is returned, so the WebView does not hand the link off
        // and navigation stays in this view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown on every page start, including redirects and followed links.
        dialog.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE rather than INVISIBLE, so the spinner takes no layout space once the page has
        // loaded.
        dialog.loadingView.setVisibility(View.GONE);
    }
}
