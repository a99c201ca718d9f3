package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.Send1QRCardFragment;

/**
 * The completed share was recorded; the screen closes with the card's id so the card list
 * refreshes its counts.
 */
public class QrCardShareListener implements ConnectionListener {
    public final Send1QRCardFragment fragment;

    public QrCardShareListener(Send1QRCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        fragment.finishWithResult();
    }
}
