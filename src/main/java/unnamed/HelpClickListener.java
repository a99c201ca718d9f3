/*
 * On click, starts the help fragment's app version check through HelpFragment.checkAppVersionFor.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.HelpFragment;

public class HelpClickListener implements View.OnClickListener {

    public final HelpFragment fragment;

    public HelpClickListener(HelpFragment helpFragment) {
        fragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        HelpFragment.checkAppVersionFor(fragment);
    }

}
