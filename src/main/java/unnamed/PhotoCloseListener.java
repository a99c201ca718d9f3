/*
 * Closes the photo-selection dialog when the view it is set on is tapped; nothing else happens.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogSelectPhoto;

public class PhotoCloseListener implements View.OnClickListener {
    public final DialogSelectPhoto dialog;

    public PhotoCloseListener(DialogSelectPhoto dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
