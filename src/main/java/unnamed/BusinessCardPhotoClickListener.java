package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.adapter.BusinessCardPhotosAdapter;

/**
 * Tapping a card photo page opens the photo menu for that page (camera, gallery, delete), on the
 * contact form or the add-contact tutorial, whichever owns the pager.
 */
public class BusinessCardPhotoClickListener implements View.OnClickListener {
    public final BusinessCardPhotosAdapter adapter;
    public final ImageView photo;

    public BusinessCardPhotoClickListener(BusinessCardPhotosAdapter adapter, ImageView photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.addNewContactActivity != null) {
            adapter.addNewContactActivity.showPhotoPopupMenu(photo);
        } else if (adapter.addContactFragment != null) {
            adapter.addContactFragment.showPhotoPopupMenu(photo);
        }
    }
}
