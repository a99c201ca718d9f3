package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAppUrl;

/** Closes the login card and goes back to the list of app URLs. */
public class LoginCloseClickListener implements View.OnClickListener {
    public final DialogAppUrl dialog;

    public LoginCloseClickListener(DialogAppUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogAppUrl.runShowUrlList(dialog);
    }
}
