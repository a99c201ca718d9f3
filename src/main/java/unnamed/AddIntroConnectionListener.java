/*
 * Handles the server reply for an AddNewIntro screen by parsing the JSON into JSONIntroInfoRes.
 * Depending on the flag set at construction, it either shows the intro again in place or returns
 * it to the caller as the activity's result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.json.JSONIntroInfoRes;
import com.google.gson.Gson;

public class AddIntroConnectionListener implements ConnectionListener {
    public final AddNewIntro debugListener;
    public final boolean refreshOnly;

    public AddIntroConnectionListener(AddNewIntro listener, boolean refresh) {
        debugListener = listener;
        refreshOnly = refresh;
    }

    @Override
    public void onResult(String result) {
        JSONIntroInfoRes response = new Gson().fromJson(result, JSONIntroInfoRes.class);

        if (refreshOnly) {
            AddNewIntro.setIntroItem(debugListener, response.intro);
            AddNewIntro.showIntro(debugListener, AddNewIntro.getIntroItem(debugListener));
        }
        else {
            // Sets the global flag, then reuses the activity's own starting intent as the
            // RESULT_OK data, with the intro serialized back to JSON under RES_INTRO_ITEM.
            Global.isRefreshActivity = true;

            Intent intent = debugListener.getIntent();
            intent.putExtra("RES_INTRO_ITEM", new Gson().toJson(response.intro));

            debugListener.setResult(Activity.RESULT_OK, intent);
            debugListener.finish();
        }
    }

    @Override
    public void onError(String error) {
        // Any error closes the screen after the toast.
        Toast.makeText(debugListener, error, Toast.LENGTH_SHORT).show();
        debugListener.finish();
    }
}
