/*
 * Dismisses the given DialogAppUrl when the view it is bound to is tapped.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAppUrl;

public class AppUrlCloseClickListener implements View.OnClickListener {
    public final DialogAppUrl dialog;

    public AppUrlCloseClickListener(DialogAppUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
