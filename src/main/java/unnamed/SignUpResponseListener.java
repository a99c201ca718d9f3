package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SignUpActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.brideza.enterprise.json.JSONLoginRes;
import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.gson.Gson;

/**
 * The account was created and its session started (the session headers are stored by the
 * connection). As after a login, the subscription and chat status are stored; a new account has
 * no card yet, so the tutorial is on. The account Congratulations screen follows, and its Next
 * opens the profile setup.
 */
public class SignUpResponseListener implements ConnectionListener {
    public final SignUpActivity activity;

    public SignUpResponseListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.dismissLoadingDialog();
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        activity.dismissLoadingDialog();
        JSONLoginRes res = new Gson().fromJson(result, JSONLoginRes.class);
        Global.setUserSubs(activity, res.subscription);
        // The new account is the signed-in user that the profile set-up shows and sends back
        JSONAccountDataRes userInfo = new JSONAccountDataRes();
        userInfo.profile = res.account;
        Global.setUserInfo(activity, new Gson().toJson(userInfo));
        ChatHelper.setChatStatus(activity, StatusMode.available, "");
        if ("1".equals(res.has_card)) {
            Global.setHasFirstCard(activity, true);
        } else {
            Global.setIsTutorial(activity, true);
            Global.setHasFirstCard(activity, false);
        }

        activity.hideKeyboard();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        if (activity.nextMenuItem != null) {
            activity.nextMenuItem.setTitle(R.string.next);
        }
        activity.applyStepHeader(R.color.elify_yellow, "Congratulations");
        activity.currentFragment = CongratulationsFragment.newInstance("ACCOUNT");
        activity.showFragment(CongratulationsFragment.TAG, false);
    }
}
