package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BecomeAffiliate;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * Reply to the affiliate sign-up: on success a confirmation is shown, and its OK closes the form
 * with RESULT_OK (ConfirmResultListener).
 */
public class ActivityOwner implements ConnectionListener {
    public final BecomeAffiliate activity;

    public ActivityOwner(BecomeAffiliate activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        DialogConfirm dialog = new DialogConfirm(activity);
        dialog.setTitleText(R.string.congratulations);
        dialog.setMessageText(R.string.affiliate_account_created);
        dialog.setCancelable(false);
        dialog.setYesClickListener(new ConfirmResultListener(this));
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }
}
