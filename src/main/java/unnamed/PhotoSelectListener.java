/*
 * Turns a tap on a row of DialogSelectPhoto into a callback: the dialog's item at the tapped
 * position goes to its yes-listener, and then the dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.brideza.enterprise.model.CardLibraryItem;

public class PhotoSelectListener implements AdapterView.OnItemClickListener {


    public final DialogSelectPhoto dialog;

    public PhotoSelectListener(DialogSelectPhoto photo) {
        this.dialog = photo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (DialogSelectPhoto.getYesClickListener(dialog) != null) {
            DialogSelectPhoto.getYesClickListener(dialog).buttonClicked(DialogSelectPhoto.getItems(dialog).get(position));
        }
        // Dismissal happens even when no listener is set.
        dialog.dismiss();
    }
}
