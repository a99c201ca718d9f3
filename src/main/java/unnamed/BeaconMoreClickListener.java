/*
 * On each click, reads the fragment's isDesc flag and passes it to sortList; whether the sort
 * direction flips is left to those two fragment methods.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconMoreClickListener implements View.OnClickListener {

    public final BeaconMoreFragment fragment;

    public BeaconMoreClickListener(BeaconMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final boolean isDesc = BeaconMoreFragment.isDesc(fragment);
        BeaconMoreFragment.sortList(fragment, isDesc);
    }
}
