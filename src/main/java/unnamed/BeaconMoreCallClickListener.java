/*
 * On click, either reports an empty beacon list to the fragment or shows the fragment's dialog and
 * then processes the list.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconMoreCallClickListener implements View.OnClickListener {
    public final BeaconMoreFragment fragment;

    public BeaconMoreCallClickListener(BeaconMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (BeaconMoreFragment.getBeaconList(fragment).size() == 0)
            BeaconMoreFragment.onEmptyBeaconList(fragment);
        else {
            // The dialog is shown before processing starts, so it is already on screen while the
            // list is handled.
            BeaconMoreFragment.getDialog(fragment).show();
            BeaconMoreFragment.processBeaconList(fragment);
        }
    }
}
