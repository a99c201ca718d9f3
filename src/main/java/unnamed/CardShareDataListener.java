package unnamed;

import android.view.View;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.GenerateQRLinkFragment;

/**
 * The tracked share is recorded on the server: the link area comes back into view with the short
 * link and its QR code.
 */
public class CardShareDataListener implements ConnectionListener {
    public final GenerateQRLinkFragment fragment;
    public final String generatedLink;
    public final String qrCodeUrl;

    public CardShareDataListener(GenerateQRLinkFragment fragment, String generatedLink, String qrCodeUrl) {
        this.fragment = fragment;
        this.generatedLink = generatedLink;
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    public void onResult(String result) {
        fragment.linearGenerateLink.setVisibility(View.VISIBLE);
        GenerateQRLinkFragment.showLink(fragment, generatedLink, qrCodeUrl);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
