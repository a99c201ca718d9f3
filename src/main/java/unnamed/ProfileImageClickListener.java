/*
 * Forwards a click to the given ImageView through performClick, so that view's own click listener
 * runs as if the view itself were tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.activity.UpdateProfileInfo;

/**
 * Click handler that forwards clicks to the image within UpdateProfileInfo.
 */
public class ProfileImageClickListener implements View.OnClickListener {

    public final UpdateProfileInfo profileInfo;

    public final ImageView imageView;

    public ProfileImageClickListener(UpdateProfileInfo info, ImageView imageView) {
        this.profileInfo = info;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        imageView.performClick();
    }
}
