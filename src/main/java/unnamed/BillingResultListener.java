/*
 * Handles the billing lookup response for a fragment: an error opens an error dialog, and a result
 * is parsed from JSON so the upgrade dialog can show the last four characters of the masked phone
 * number.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCViewAddFragment;
import com.brideza.enterprise.json.JSONBillingRetrieveRes;
import com.google.gson.Gson;

public class BillingResultListener implements ConnectionListener {
    public final VBCViewAddFragment fragment;

    public BillingResultListener(VBCViewAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String data) {
        Gson gson = new Gson();
        JSONBillingRetrieveRes res = gson.fromJson(data, JSONBillingRetrieveRes.class);
        String phone = res.billing.maskedNumber;
        // Keeps the last four characters, so "XXXXXX1234" becomes "1234"; a number shorter than
        // four characters makes substring throw.
        String formatPhone = phone.substring(phone.length() - 4, phone.length());
        VBCViewAddFragment.showUpgradeDialogFor(fragment, formatPhone);
    }
}
