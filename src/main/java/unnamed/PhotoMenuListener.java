package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.Global;

/**
 * Card photo popup of the contact form: camera, gallery (both end in the crop for the slot held
 * in imagePhoto), or delete the slot's photo.
 */
public class PhotoMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final AddNewContact activity;

    public PhotoMenuListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_camera:
                activity.requestCameraPermission();
                break;
            case R.id.menu_item_gallery:
                // Storage permission was checked before this popup opened.
                Global.pickImage(activity, 1017);
                break;
            case R.id.menu_item_delete:
                activity.deletePhoto(activity.imagePhoto);
                break;
        }
        return true;
    }
}
