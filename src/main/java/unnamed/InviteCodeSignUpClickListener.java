/*
 * Click handler on the invite-code step that hands the sign-up address to the system as an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.tutorial.InviteCodeFragment;

/**
 * "Click here to sign up online" opens the web app's sign-up page.
 */
public class InviteCodeSignUpClickListener implements View.OnClickListener {
    public final InviteCodeFragment fragment;

    public InviteCodeSignUpClickListener(InviteCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The target is the production base URL with the #signup fragment appended.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetURL.URL_EDGE_PROD + "#signup")));
    }
}
