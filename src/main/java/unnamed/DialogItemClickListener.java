/*
 * Turns a list tap in a DialogString into a yes-listener call with the tapped item's string.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogString;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogString dialog;

    public DialogItemClickListener(DialogString dialogString) {
        this.dialog = dialogString;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a yes listener the tap does nothing and the dialog stays open; with one, the
        // listener runs before the dialog is dismissed.
        if (DialogString.getYesListener(dialog) != null) {
            DialogString.getYesListener(dialog).buttonClicked(DialogString.getItems(dialog).get(position));
            dialog.dismiss();
        }
    }
}
