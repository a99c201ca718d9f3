/*
 * Connection listener for the e-wallet auto-login: on success it reads the "url" string from the
 * JSON reply and opens it with an ACTION_VIEW intent from the RewardsCoins activity; on failure it
 * shows the shared error dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.RewardsCoins;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the e-wallet auto-login: the reply's "url" is a signed-in e-wallet page, opened in the
 * browser.
 */
public class AffiliateAutoLoginResponseListener implements ConnectionListener {
    public final RewardsCoins coins;

    public AffiliateAutoLoginResponseListener(RewardsCoins coins) {
        this.coins = coins;
    }

    @Override
    public void onResult(String result) {
        try {
            // getString throws JSONException when "url" is missing, so that reply opens nothing
            // and goes only to Global.error; no dialog is shown.
            String url = new JSONObject(result).getString("url");
            coins.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (JSONException e) {
            Global.error(e);
        }
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(coins, error, true);
    }
}
