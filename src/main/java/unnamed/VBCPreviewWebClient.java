/*
 * A web view client for the card preview. When a page finishes, it dismisses the loading dialog if
 * one is showing and calls Global.showDisabledCarPreview with the card's URL. Link clicks are
 * routed by scheme: http and https load in the view, while tel, sms, mailto, skype, whatsapp and
 * snapchat links open other apps, and every one of these except tel uses contact data from the
 * card item, not the link.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.VBCPreviewFragment;

public class VBCPreviewWebClient extends WebViewClient {
    public final VBCPreviewFragment fragment;

    public VBCPreviewWebClient(VBCPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The dialog may be null or already closed, so both are checked before dismiss.
        if (VBCPreviewFragment.getLoadingDialog(fragment) != null && VBCPreviewFragment.getLoadingDialog(fragment).isShowing()) {
            VBCPreviewFragment.getLoadingDialog(fragment).dismiss();
        }
        Global.showDisabledCarPreview(fragment.getActivity(), GetURL.GET_VBC_URL(VBCPreviewFragment.getCardItem(fragment).url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the web view load http and https pages itself.
            return false;
        }

        // Otherwise allow the OS to handle it
        else if (url.startsWith("tel:")) {
            // Only tel uses the clicked link: ACTION_DIAL opens the dialer with that number and
            // does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            fragment.startActivity(intent);
            return true;
        }
        else if (url.startsWith("sms:")){
            // The number comes from the card's phone field, not the link; for example, phone 555
            // gives smsto:555.
            Uri uri = Uri.parse("smsto:" + VBCPreviewFragment.getCardItem(fragment).phone);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            fragment.startActivity(intent);
            return true;
        }
        else if (url.startsWith("mailto:")) {
            // Builds a mailto URI to the card's email with an empty subject and body, and wraps it
            // in a chooser.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", VBCPreviewFragment.getCardItem(fragment).email, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            fragment.startActivity(Intent.createChooser(intent, "Choose an Email client"));

            return true;
        }
        else if (url.startsWith("skype:")) {
            Intent intent = Global.callSkype(fragment.getActivity(), VBCPreviewFragment.getCardItem(fragment).skype);
            fragment.startActivity(intent);
            return true;
        }
        else if (url.startsWith("whatsapp:")) {
            Intent intent = Global.callWhatsApp(fragment.getActivity(), VBCPreviewFragment.getCardItem(fragment).whatsapp);
            fragment.startActivity(intent);
            return true;
        }
        else if (url.startsWith("snapchat:")) {
            // No intent is started here; the call to callSnapChat is the only action.
            Global.callSnapChat(fragment.getActivity(), VBCPreviewFragment.getCardItem(fragment).snapchat);
            return true;
        }

        // Any other scheme falls back to the default WebViewClient behaviour.
        return super.shouldOverrideUrlLoading(view, url);

    }
}
