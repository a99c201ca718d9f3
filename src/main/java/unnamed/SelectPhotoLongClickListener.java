/*
 * A long press on a photo asks the dialog to confirm deleting the item at that position. Returning
 * true consumes the press, so no normal click follows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogSelectPhoto;

public class SelectPhotoLongClickListener implements AdapterView.OnItemLongClickListener {

    public final DialogSelectPhoto dialog;

    public SelectPhotoLongClickListener(DialogSelectPhoto dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        DialogSelectPhoto.confirmDelete(dialog, position);

        return true;
    }
}
