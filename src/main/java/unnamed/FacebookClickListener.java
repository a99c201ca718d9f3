package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyProfileFragment;

/**
 * Facebook button on the profile: opens the user's Facebook page.
 */
public class FacebookClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public FacebookClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUrl(fragment.userInfo.facebook_url);
    }
}
