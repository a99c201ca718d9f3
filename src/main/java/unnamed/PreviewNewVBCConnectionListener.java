/*
 * Handles the server reply for the PreviewNewVBC screen. An error shows an error dialog and leaves
 * the screen open. A successful reply is stored as user info through Global.setUserInfo, and then
 * the screen finishes.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class PreviewNewVBCConnectionListener implements ConnectionListener {

    public final PreviewNewVBC vbc;

    public PreviewNewVBCConnectionListener(PreviewNewVBC vbc) {
        this.vbc = vbc;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(vbc, error, true);
    }

    @Override
    public void onResult(String result) {
        Global.setUserInfo(vbc, result);

        vbc.finish();
    }
}
