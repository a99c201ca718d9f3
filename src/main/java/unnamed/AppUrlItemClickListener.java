/*
 * Handles taps on the app URL list of a DialogAppUrl. In force-login mode the chosen entry goes to
 * the dialog's listener; otherwise the dialog's own selection routine handles it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogAppUrl;
import com.brideza.enterprise.model.AppUrlInfo;

public class AppUrlItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogAppUrl dialog;

    public AppUrlItemClickListener(DialogAppUrl d) {
        dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // In force-login mode, if no listener is set the tap does nothing and the dialog stays
        // open.
        if (DialogAppUrl.isForceLogin(dialog)) {
            if (DialogAppUrl.getListener(dialog) != null) {
                // position indexes the dialog's URL list, so the list must follow the adapter's
                // order.
                DialogAppUrl.getListener(dialog).buttonClicked((AppUrlInfo) DialogAppUrl.getUrlList(dialog).get(position));
                dialog.dismiss();
            }
        } else {
            DialogAppUrl.runSelectUrl(dialog, (AppUrlInfo) DialogAppUrl.getUrlList(dialog).get(position));
        }
    }
}
