/*
 * Parses the billing history reply with Gson, stores its rows on BillingHistoryFragment and asks
 * the fragment to redraw. A failed request shows an error dialog instead.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BillingHistoryFragment;
import com.brideza.enterprise.json.JSONBillingHistoryRes;
import com.brideza.enterprise.model.BillingHistoryItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The billing history rows replace the fragment's list and are shown.
 */
public class BillingHistoryResponseListener implements ConnectionListener {
    public final BillingHistoryFragment fragment;

    public BillingHistoryResponseListener(BillingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONBillingHistoryRes res = new Gson().fromJson(result, JSONBillingHistoryRes.class);
        // A reply with no billingHistory array stores an empty list rather than null.
        BillingHistoryFragment.setItems(fragment,
                res.billingHistory != null ? res.billingHistory : new ArrayList<BillingHistoryItem>());
        // The refresh follows setItems so that it works from the rows just stored.
        BillingHistoryFragment.callRefreshList(fragment);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
