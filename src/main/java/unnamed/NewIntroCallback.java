package unnamed;

import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The new intro was created; it is loaded by its id and handed back to the caller
 * (AddIntroConnectionListener, not filling the form).
 */
public class NewIntroCallback implements ConnectionListener {
    public final AddNewIntro intro;

    public NewIntroCallback(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(intro, error, true);
    }

    @Override
    public void onResult(String result) {
        try {
            String introId = new JSONObject(result).getString("intro_id");
            intro.loadIntro(introId, false);
        } catch (JSONException e) {
            Global.error(e);
        }
    }
}
