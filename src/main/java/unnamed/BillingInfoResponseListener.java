/*
 * Handles a connection's outcome for a BillingInfoFragment: an error string is shown in an error
 * dialog, while a result is parsed as a JSONResponse, its description is shown as a short toast,
 * and the billing data is loaded again.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BillingInfoFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class BillingInfoResponseListener implements ConnectionListener {
    public final BillingInfoFragment fragment;

    public BillingInfoResponseListener(BillingInfoFragment billingInfoFragment){
        this.fragment=billingInfoFragment;
    }

    @Override
    public void onError(String text) {

        GlobalDialogs.showErrorDialog(fragment.getActivity(),text,true);

    }

    @Override
    public void onResult(String text) {
        // Gson throws on malformed JSON and returns null for empty text, and a null res makes the
        // next line throw NullPointerException.
        JSONResponse res = new Gson().fromJson(text, JSONResponse.class);
        Toast.makeText(fragment.getActivity(),res.description,Toast.LENGTH_SHORT).show();
        // The reload runs after the toast whatever the response says.
        BillingInfoFragment.loadBillingRetrieve(fragment);

    }
}
