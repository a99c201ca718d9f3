/*
 * Handles the server reply for the AddNewIntro screen. An error shows an error dialog. A
 * successful reply is parsed as JSON to read its intro_id, which is then loaded into the screen.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewIntroConnectionListener implements ConnectionListener {

    public final AddNewIntro intro;
    public AddNewIntroConnectionListener(AddNewIntro intro) {
        this.intro = intro;
    }
    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(intro, error, true);
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getString throws JSONException when intro_id is missing. A reply without it, or one
            // that is not valid JSON, is passed to Global.error, and nothing is loaded.
            String introId = json.getString("intro_id");
            AddNewIntro.loadIntro(intro, introId, false);
        } catch (JSONException e) {
            Global.error(e);
        }
    }

}
