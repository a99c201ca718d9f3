/*
 * Routes each pick from the profile wizard's photo menu to the fragment. It also acts as the
 * card-library dialog's callback, so a picture chosen there comes back to buttonClicked.
 * buttonClicked then sets both the fragment's stored photo data and the displayed avatar.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.brideza.enterprise.model.CardLibraryItem;
import com.brideza.enterprise.tutorial.ProfileSetupFragment;

/**
 * Photo menu of the profile wizard: camera, a picture from the card library (it comes back to
 * buttonClicked), the gallery, or removing the picture.
 */
public class PhotoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener, DialogSelectPhoto.clickListener {
    public final ProfileSetupFragment fragment;

    public PhotoMenuItemClickListener(ProfileSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_take:
                fragment.checkCameraPermission();
                break;
            case R.id.action_from_cards:
                DialogSelectPhoto dialog = new DialogSelectPhoto(fragment.getActivity(), R.string.select_profile_picture, "photo");
                // The same object receives the chosen library item, so the fragment is reached
                // through this listener's field.
                dialog.setYesClickListener(this);
                dialog.show();
                break;
            case R.id.action_from_device:
                fragment.pickImage();
                break;
            case R.id.action_remove:
                // Removal only blanks the stored value and the image here; no request is sent from
                // this listener.
                fragment.photoData = "";
                fragment.proPic.setImageBitmap(null);
                break;
        }
        // Every item, including an id matching no case, is reported as handled.
        return true;
    }

    @Override
    public void buttonClicked(CardLibraryItem item) {
        // The library value serves as the stored photo data and as the source for the avatar
        // loader, with the loading drawable as its placeholder.
        fragment.photoData = item.getLib_value();
        Global.setAvatarImage(fragment.getActivity(), item.getLib_value(), fragment.proPic, R.drawable.ic_loading);
    }
}
