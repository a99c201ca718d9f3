/*
 * Parses the cancellation reply with Gson as a generic JSONResponse, shows its description as a
 * short toast and then reloads the billing info through the fragment. An error shows a dialog and
 * skips the reload.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BillingInfoFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The subscription was cancelled: the server's message is shown and the billing info reloaded,
 * which then offers resubscribe.
 */
public class CancelSubscriptionResponseListener implements ConnectionListener {
    public final BillingInfoFragment fragment;

    public CancelSubscriptionResponseListener(BillingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(fragment.getActivity(), res.description, Toast.LENGTH_SHORT).show();
        // The reload runs after every successful reply, whatever the description text says, and it
        // comes after the toast is queued.
        BillingInfoFragment.loadBillingRetrieve(fragment);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
