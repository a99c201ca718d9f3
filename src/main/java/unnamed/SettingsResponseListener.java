/*
 * Connection callback for SettingsMore. Errors show a dialog. A successful response sets the
 * activity's result to RESULT_OK with its own Intent and builds a DialogConfirm that carries the
 * server's description. The confirm button of that dialog goes to a SettingsConfirmListener bound
 * to this listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.activity.SettingsMore;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class SettingsResponseListener implements ConnectionListener
{
    public final SettingsMore activity;
    
    public SettingsResponseListener(SettingsMore activity_) {
        this.activity = activity_;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(this.activity, error, true);
    }
    
    @Override
    public void onResult(String response_) {
        // Only the description field of the parsed JSONResponse is read.
        JSONResponse response = new Gson().fromJson(response_, JSONResponse.class);
        Intent intent = this.activity.getIntent();
        this.activity.setResult(Activity.RESULT_OK, intent);
        DialogConfirm dialogConfirm = new DialogConfirm(this.activity);
        dialogConfirm.setMessageText(response.description);
        dialogConfirm.setYesClickListener(new SettingsConfirmListener(this));
    }
}
