/*
 * Forwards a tap on a row of the activity dialog to the dialog's listener, passing the item at
 * that position cast to ActivityItem. With no listener set, the tap is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogActivityMore;
import com.brideza.enterprise.model.ActivityItem;

public class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogActivityMore dialog;

    public ActivityItemClickListener(DialogActivityMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DialogActivityMore.getListener(dialog) != null) {
            // position indexes the dialog's items list directly, so that list must be in the same
            // row order as the list view.
            DialogActivityMore.getListener(dialog).buttonClicked((ActivityItem) DialogActivityMore.getItems(dialog).get(position));
        }
    }
}
