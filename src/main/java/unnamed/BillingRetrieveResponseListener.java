package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.BillingInfoFragment;
import com.brideza.enterprise.json.JSONBillingRetrieveRes;
import com.google.gson.Gson;

/**
 * The stored payment method is kept, then the subscription is requested; the billing views are
 * filled once both have arrived.
 */
public class BillingRetrieveResponseListener implements ConnectionListener {
    public final BillingInfoFragment fragment;

    public BillingRetrieveResponseListener(BillingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONBillingRetrieveRes res = new Gson().fromJson(result, JSONBillingRetrieveRes.class);
        BillingInfoFragment.setRetrieveItem(fragment, res.billing);
        BillingInfoFragment.callLoadSubscription(fragment);
    }

    /**
     * The no-data panel stays up with the error text; tapping it retries.
     */
    @Override
    public void onError(String error) {
        BillingInfoFragment.getNoDataText(fragment).setText(error);
    }
}
