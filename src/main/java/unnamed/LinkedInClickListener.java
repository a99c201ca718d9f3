/*
 * Profile link button that passes the user's stored LinkedIn address to the fragment's openUrl;
 * userInfo has to be set before a click.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyProfileFragment;

public class LinkedInClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public LinkedInClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUrl(fragment.userInfo.linkedin_url);
    }
}
