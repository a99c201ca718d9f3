package unnamed;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * Reply to the request for a custom template id: shows the id the server handed out.
 */
public class CustomTemplateResponseListener implements ConnectionListener {
    public final AddNewUnivVBC activity;

    public CustomTemplateResponseListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    /**
     * On error the template id field keeps its current text; the id is not essential to saving.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        activity.templateIdInput.setText(response.msg.custom_template_id);
    }
}
