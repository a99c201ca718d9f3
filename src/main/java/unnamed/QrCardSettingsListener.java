package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.Send1QRCardFragment;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.google.gson.Gson;

/**
 * The card's 1QR settings: the link to share is the card's campaign short link, or the card's own
 * page when it has none. The link is shown and encoded as the QR code.
 */
public class QrCardSettingsListener implements ConnectionListener {
    public final Send1QRCardFragment fragment;

    public QrCardSettingsListener(Send1QRCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetCardCampaignsInfoRes res = new Gson().fromJson(result, JSONGetCardCampaignsInfoRes.class);
        String shortLink = res.campaign != null ? res.campaign.getShort_link_url() : null;
        if (Global.isDataExist(shortLink)) {
            fragment.link = shortLink;
        } else {
            fragment.link = GetURL.URL_VBC() + fragment.card.url;
        }
        fragment.updateLinkText();
        fragment.showQrCode(fragment.link);
    }
}
