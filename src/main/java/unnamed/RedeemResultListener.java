package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.brideza.enterprise.activity.RedeemActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAffiliateRedeemCustomerRes;
import com.google.gson.Gson;

/**
 * The coins were redeemed: the server's text is shown and the screen closes with RESULT_OK, on
 * which the coins screen reloads the balance.
 */
public class RedeemResultListener implements ConnectionListener {
    public final RedeemActivity activity;

    public RedeemResultListener(RedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONAffiliateRedeemCustomerRes res = new Gson().fromJson(result, JSONAffiliateRedeemCustomerRes.class);
        Toast.makeText(activity, res.description, Toast.LENGTH_LONG).show();
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
