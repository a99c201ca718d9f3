/*
 * Click handler that closes the fragment's new-beacon menu and then performs a click on its
 * new-beacon floating button, so that one tap acts like tapping that button.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BeaconsListFragment;

public class BeaconsListAddBeaconClickListener implements View.OnClickListener {

    public final BeaconsListFragment fragment;

    public BeaconsListAddBeaconClickListener(final BeaconsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BeaconsListFragment.getNewBeaconMenu(fragment).close(false);
        BeaconsListFragment.getNewBeaconFab(fragment).performClick();
    }
}
