package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.BeaconsListFragment;
import com.rey.material.app.DialogFragment;

/**
 * "Learn more" opens the vendor's site in a viewer: the button on the beacon list, and the neutral
 * action of the login error dialog. Only one host is set.
 */
public class LearnMoreClickListener implements View.OnClickListener, DialogConfirm.clickListener {
    public final BeaconsListFragment fragment;
    public final LoginConnectionListener loginListener;

    public LearnMoreClickListener(BeaconsListFragment fragment) {
        this.fragment = fragment;
        this.loginListener = null;
    }

    public LearnMoreClickListener(LoginConnectionListener loginListener) {
        this.fragment = null;
        this.loginListener = loginListener;
    }

    public final void openSite() {
        Activity activity = fragment != null ? fragment.getActivity() : loginListener.activity;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GetURL.URL_ELIFY_PROD)));
    }

    @Override
    public void onClick(View v) {
        openSite();
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        openSite();
    }
}
