/*
 * Opens the profile's Twitter URL through the fragment when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyProfileFragment;

public class TwitterClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public TwitterClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The URL is read at click time, so the current userInfo is the one used.
        fragment.openUrl(fragment.userInfo.twitter_url);
    }
}
