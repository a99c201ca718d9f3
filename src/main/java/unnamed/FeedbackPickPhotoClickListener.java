/*
 * On click, records which ImageView should receive the chosen photo, then starts the activity's
 * photo pick request.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.activity.FeedbackActivity;

public class FeedbackPickPhotoClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;
    public final ImageView imageView;

    public FeedbackPickPhotoClickListener(
            final FeedbackActivity activity,
            final ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The target is set first so that it is already in place when the pick request is
        // forwarded.
        FeedbackActivity.setPhotoTarget(activity, imageView);
        FeedbackActivity.forwardRequestPickPhoto(activity);
    }
}
