package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * Reply to the connection request sent to the new contact's user: tells the user it was sent and
 * leaves the screen.
 */
public class AddContactFriendRequestListener implements ConnectionListener {
    public final AddNewContact activity;

    public AddContactFriendRequestListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        String description = new Gson().fromJson(result, JSONResponse.class).description;
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }
}
