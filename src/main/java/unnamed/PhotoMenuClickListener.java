/*
 * Handles the photo popup menu of AddNewUnivVBC for one image slot. The slot is chosen by type,
 * either "photo" or "logo". Depending on the item, it sets the pick target and asks for camera or
 * storage permission, opens a picker over existing cards, or clears the stored data and the image
 * view.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;

public class PhotoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
	public final String type;
	public final AddNewUnivVBC vbc;

	public PhotoMenuClickListener(AddNewUnivVBC vbc, String type) {
		this.vbc = vbc;
		this.type = type;
	}

	@Override public boolean onMenuItemClick(MenuItem item) {
		// Always returns true, so every item click counts as handled, even ids not listed here.
		switch (item.getItemId()) {
			case R.id.action_take:
				// "photo" maps to target 1 and "logo" to 2; any other type leaves the target
				// unchanged but still requests permission, and a null type throws
				// NullPointerException in the String switch.
				switch (type) {
					case "photo":
						// The target is recorded before the permission request so the activity
						// already knows which slot the new image is for.
						AddNewUnivVBC.setPickTarget(vbc, 1);
						break;
					case "logo":
						AddNewUnivVBC.setPickTarget(vbc, 2);
						break;
				}
				AddNewUnivVBC.requestCameraPermission(vbc);
				break;
			case R.id.action_from_cards:
				// An unknown type leaves title 0, and the dialog is built with that value.
				int title = 0;
				switch (type) {
					case "photo":
						title = R.string.select_profile_picture;
						break;
					case "logo":
						title = R.string.select_logo;
						break;
				}
				DialogSelectPhoto dialogSelectPhoto = new DialogSelectPhoto(vbc, title, type);
				// The selection listener holds this listener, so it can reach vbc and type when a
				// photo is chosen.
				dialogSelectPhoto.setYesClickListener(new PhotoSelectClickListener(this));
				dialogSelectPhoto.show();
				break;
			case R.id.action_from_device:
				switch (type) {
					case "photo":
						AddNewUnivVBC.setPickTarget(vbc, 1);
						break;
					case "logo":
						AddNewUnivVBC.setPickTarget(vbc, 2);
						break;
				}
				AddNewUnivVBC.requestStoragePermission(vbc);
				break;
			case R.id.action_remove:
				if (type.equals("photo")) {
					// Removing sets the stored data to an empty string; the photo view is cleared
					// to no bitmap, while the logo view goes back to the upload placeholder
					// drawable.
					AddNewUnivVBC.setPhotoData(vbc, "");
					AddNewUnivVBC.getPhotoImage(vbc).setImageBitmap(null);
				} else if (type.equals("logo")) {
					AddNewUnivVBC.setLogoData(vbc, "");
					AddNewUnivVBC.getLogoImage(vbc).setImageResource(R.drawable.ic_upload_logo);
				}
				break;
		}
		return true;
	}
}
