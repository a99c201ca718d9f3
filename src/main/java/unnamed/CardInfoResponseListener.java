package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.QRScanResultFragment;
import com.brideza.enterprise.model.CardsItem;

/**
 * The scanned card's info: the fragment keeps the card (and the raw reply), offers "clone" only
 * when the owner allows it, and shows the contact-info button only for a card that has an owner.
 */
public class CardInfoResponseListener implements ConnectionListener {
    public final QRScanResultFragment fragment;

    public CardInfoResponseListener(QRScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        // A reply without a card shows its description (Global.getCardInfo).
        CardsItem card = Global.getCardInfo(fragment.getActivity(), result);
        QRScanResultFragment.setCard(fragment, card);
        QRScanResultFragment.setPendingData(fragment, result);
        QRScanResultFragment.setCloneMenuVisible(fragment, "1".equals(card.clone_allow));
        QRScanResultFragment.getInfoButton(fragment).setVisibility(
                Global.isDataExist(card.user_id) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
