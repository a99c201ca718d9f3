package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.QRDexFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

/**
 * Reply to loading the card behind a pending scanned link: opens that card's scan result screen;
 * coming back (request 2000) reloads the QR-dex list.
 */
public class QRDexPendingCardResponseListener implements ConnectionListener {
    public final QRDexFragment fragment;

    public QRDexPendingCardResponseListener(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
        // The list is still loaded, so the screen is not left empty.
        fragment.noDataLayout.performClick();
    }

    @Override
    public void onResult(String result) {
        CardsItem card = Global.getCardInfo(result);
        Intent intent = new Intent(fragment.getActivity(), MoreViewActivity.class);
        intent.putExtra("FRAGMENT_SHOW_MORE", QRScanResultFragment.TAG);
        intent.putExtra("CARD_ITEM", new Gson().toJson(card));
        fragment.startActivityForResult(intent, 2000);
    }
}
