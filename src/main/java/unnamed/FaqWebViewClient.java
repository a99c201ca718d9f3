package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brideza.enterprise.activity.HelpFAQ;

/**
 * The support site inside Help: the loading dialog closes once the page has loaded; web links
 * load in place, other schemes (mail, phone) go to other apps.
 */
public class FaqWebViewClient extends WebViewClient {
    public final HelpFAQ activity;

    public FaqWebViewClient(HelpFAQ activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // No app handles this link; the page stays as it is.
        }
        return true;
    }
}
