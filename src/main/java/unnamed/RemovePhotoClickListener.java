package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.FeedbackActivity;

/**
 * Remove on a screenshot slot drops it. An empty slot ("photo_pluser") has nothing to remove, and
 * an empty slot is added back when all five were filled.
 */
public class RemovePhotoClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final ImageView photo;
    public final View slot;

    public RemovePhotoClickListener(FeedbackActivity activity, ImageView photo, View slot) {
        this.activity = activity;
        this.photo = photo;
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        if (photo.getTag() != null && "photo_pluser".equalsIgnoreCase(photo.getTag().toString())) return;
        activity.screenshotContainer.removeView(slot);

        boolean hasEmpty = false;
        for (int i = 0; i < activity.screenshotContainer.getChildCount(); i++) {
            ImageView image = activity.screenshotContainer.getChildAt(i).findViewById(R.id.image_ss_photo);
            if (image != null && image.getTag() != null && "photo_pluser".equalsIgnoreCase(image.getTag().toString())) {
                hasEmpty = true;
                break;
            }
        }
        if (!hasEmpty) {
            activity.addPhotoSlot();
        }
    }
}
