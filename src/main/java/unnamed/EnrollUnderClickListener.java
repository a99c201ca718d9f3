package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * Opens the sign-up page with the user's own invite code, so the new member enrolls under the
 * user (the member popup's "Enroll Under" does the same with that member's code).
 */
public class EnrollUnderClickListener implements View.OnClickListener {
    public final RewardsFragment fragment;

    public EnrollUnderClickListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rewardsMenu.close(false);
        String enrollLink = "https://site.example?code=" + fragment.info.getInvite_code() + "#signup";
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(enrollLink)));
    }
}
