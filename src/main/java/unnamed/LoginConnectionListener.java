/*
 * Handles the login request's outcome. Errors mentioning "Wave" build a confirm dialog with a
 * learn-more action; other errors show the standard error dialog. On success the JSON reply
 * updates the stored subscription, notifications, chat status and card flags before the main
 * screen is opened.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONLoginRes;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.gson.Gson;

public class LoginConnectionListener implements ConnectionListener {
    public final LoginActivity activity;

    public LoginConnectionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        // The match is case-sensitive and can occur anywhere in the message.
        if (errorMessage.contains("Wave")) {
            final DialogConfirm dc = new DialogConfirm(activity);
            dc.setMessageText(errorMessage);
            dc.setNeutralText(R.string.learn_more);
            dc.setNeutralClickListener(new LearnMoreClickListener(this));
        }else {
            GlobalDialogs.showErrorDialog(activity, errorMessage, true);
        }
    }

    @Override
    public void onResult(String res) {
        final Gson gson = new Gson();
        // The reply must be login JSON; fields missing from it stay null.
        final JSONLoginRes loginRes = gson.fromJson(res, JSONLoginRes.class);

        Global.setUserSubs(activity, loginRes.subscription);
        // Passes -1 as the notification id.
        Global.cancelNotification(activity, -1);
        // Marks the user as available in chat with an empty status text.
        ChatHelper.setChatStatus(activity, StatusMode.available, "");

        // has_card must not be null. Only "1" counts as having a card; any other value turns the
        // tutorial on.
        if (loginRes.has_card.equals("1"))
            Global.setHasFirstCard(activity, true);
        else {
            Global.setIsTutorial(activity, true);
            Global.setHasFirstCard(activity, false);
        }

        // Runs only after all stored state above has been updated.
        LoginActivity.invokeCallMainActivity(activity);
    }
}
