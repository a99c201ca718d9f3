package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brideza.enterprise.activity.PreviewNewVBC;

/**
 * The card preview: the loading dialog closes once the page is drawn. Web links stay in the
 * preview; phone, SMS, mail and other links go to the apps that handle them.
 */
public class PreviewWebViewClient extends WebViewClient {
    public final PreviewNewVBC activity;

    public PreviewWebViewClient(PreviewNewVBC activity) {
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
            // No app handles this link; the preview stays as it is.
        }
        return true;
    }
}
