/*
 * Forwards a row tap in the stats dialog to its yes-listener, passing the item at that position in
 * the dialog's items list. While no listener is set, taps are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.model.ContactsItem;

public class ContactsStatsClickListener implements AdapterView.OnItemClickListener{

    public final DialogStatsMore dialog;

    public ContactsStatsClickListener(DialogStatsMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the items list directly, so the list must match the rows shown.
        if (DialogStatsMore.getYesListener(dialog) != null)
            DialogStatsMore.getYesListener(dialog).buttonClicked(DialogStatsMore.getItems(dialog).get(position));
    }
}
