/*
 * Handles the server reply to deleting a card from the QR dex list. An error is shown in a dialog;
 * success shows the server's description as a short toast, removes the card at the stored position
 * and tells the list it changed.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.QRDexFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class QRDexDeleteListener implements ConnectionListener
{
    public final QRDexFragment qrFragment;

    public final int position;

    public QRDexDeleteListener(QRDexFragment qrFragment, int position)
    {
        this.qrFragment = qrFragment;

        this.position = position;
    }

    @Override
    public void onError(String error)
    {
        GlobalDialogs.showErrorDialog(qrFragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String response)
    {
        JSONResponse result = new Gson().fromJson(response, JSONResponse.class);

        Toast.makeText(qrFragment.getActivity(), result.description, Toast.LENGTH_SHORT).show();

        // The position is the index captured when the delete started; removing it moves later
        // cards down by one.
        QRDexFragment.getCards(qrFragment).remove(position);

        QRDexFragment.notifyListChanged(qrFragment);
    }
}
