/*
 * On a reply, parses it with Gson into JSONResponse and writes msg.custom_template_id into the
 * AddNewVBC template id field; connection errors are ignored.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class VbcResultListener implements ConnectionListener{

    public final AddNewVBC vbc;

    public VbcResultListener(AddNewVBC vbc) {
        this.vbc = vbc;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        AddNewVBC.getTemplateIdEdit(vbc).setText(response.msg.custom_template_id);
    }
}
