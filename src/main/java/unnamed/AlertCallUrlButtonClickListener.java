/*
 * Handles the confirm callback of an alert button by handing the button's url to whichever app can
 * view it. Nothing happens when the url is absent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.rey.material.app.DialogFragment;

/**
 * "call_url" button of an account alert: opens the button's link in the browser.
 */
public class AlertCallUrlButtonClickListener implements DialogConfirm.clickListener {
    public final MainActivity activity;
    public final JSONAccountDataRes.AlertButtonsItem button;

    public AlertCallUrlButtonClickListener(MainActivity activity, JSONAccountDataRes.AlertButtonsItem button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        // When Global.isDataExist rejects the url, the click ends here without building an intent.
        if (!Global.isDataExist(button.url)) {
            return;
        }
        try {
            // ACTION_VIEW lets the system choose a handler from the Uri. startActivity throws when
            // none matches, and the catch below reports that through Global.error.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(button.url)));
        } catch (Exception e) {
            // No app can open the link.
            Global.error(e);
        }
    }
}
