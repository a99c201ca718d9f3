/*
 * On a long press, marks the contact avatar for deletion by setting its Base64 field to "delete"
 * and clears the shown image.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewContact;

public class ClearPhotoLongClickListener implements View.OnLongClickListener {
    public final AddNewContact activity;

    public ClearPhotoLongClickListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AddNewContact.setAvatarBase64(activity, "delete");
        AddNewContact.getAvatarImage(activity).setImageBitmap(null);
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
