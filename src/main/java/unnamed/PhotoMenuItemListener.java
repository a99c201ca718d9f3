package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.brideza.enterprise.model.CardLibraryItem;

/**
 * Photo popup of the card form for the photo, the logo or a product row. photoMode tells the crop
 * result where the image goes: 1 photo, 2 logo, 3 product (linkImage/linkEdit are set to the row
 * before this menu opens). A picture chosen from the card library comes back to buttonClicked.
 */
public class PhotoMenuItemListener implements PopupMenu.OnMenuItemClickListener, DialogSelectPhoto.clickListener {
    public final AddNewVBC activity;
    public final String type;

    public PhotoMenuItemListener(AddNewVBC activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    public final int photoModeOf(String type) {
        if (type.equals(activity.photoType)) return 1;
        if (type.equals(activity.logoType)) return 2;
        return 3;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_take:
                activity.photoMode = photoModeOf(type);
                activity.checkCameraPermission();
                break;
            case R.id.action_from_device:
                activity.photoMode = photoModeOf(type);
                activity.checkGalleryPermission();
                break;
            case R.id.action_from_cards:
                int title;
                if (type.equals(activity.photoType)) {
                    title = R.string.select_profile_picture;
                } else if (type.equals(activity.logoType)) {
                    title = R.string.select_logo;
                } else {
                    title = R.string.select_product_photo;
                }
                DialogSelectPhoto dialog = new DialogSelectPhoto(activity, title, type);
                dialog.setYesClickListener(this);
                dialog.show();
                break;
            case R.id.action_remove:
                if (type.equals(activity.photoType)) {
                    activity.photoEncoded = "";
                    activity.photoImage.setImageBitmap(null);
                } else if (type.equals(activity.logoType)) {
                    activity.logoEncoded = "";
                    activity.logoImage.setImageResource(R.drawable.ic_upload_logo);
                }
                break;
        }
        return true;
    }

    @Override
    public void buttonClicked(CardLibraryItem item) {
        if (type.equals(activity.photoType)) {
            activity.photoEncoded = item.getLib_value();
            Global.setAvatarImage(activity, item.getLib_value(), activity.photoImage, R.drawable.ic_loading);
        } else if (type.equals(activity.logoType)) {
            activity.logoEncoded = item.getLib_value();
            Global.setAvatarImage(activity, item.getLib_value(), activity.logoImage, R.drawable.ic_loading);
        } else {
            // A library picture is already stored; the row takes its id and url as a product
            // photo, as a fresh upload does.
            Global.setAvatarImage(activity, item.getLib_value(), activity.linkImage, R.drawable.ic_loading);
            ProductPhotoResultListener.fillRow(activity, Integer.parseInt(item.getLib_id()), item.getLib_value());
            activity.linkEdit.setText("");
        }
    }
}
