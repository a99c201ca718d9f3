package unnamed;

import android.view.View;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.BillingInfoFragment;
import com.brideza.enterprise.json.JSONBillingSubscriptionRes;
import com.google.gson.Gson;

/**
 * The subscription arrives after the payment method: the no-data panel gives way to the billing
 * details, filled from both.
 */
public class SubscriptionResponseListener implements ConnectionListener {
    public final BillingInfoFragment fragment;

    public SubscriptionResponseListener(BillingInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The no-data panel stays up with the error text; tapping it retries.
     */
    @Override
    public void onError(String error) {
        fragment.noDataText.setText(error);
    }

    @Override
    public void onResult(String result) {
        JSONBillingSubscriptionRes res = new Gson().fromJson(result, JSONBillingSubscriptionRes.class);
        if (res.subscription_info != null) {
            fragment.subscription = res.subscription_info;
        }
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.billInfoLayout.setVisibility(View.VISIBLE);
        fragment.loadResources();
    }
}
