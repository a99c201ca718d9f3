/*
 * Beacon-setup dialog callback that finishes the fragment's host activity whenever the dialog's
 * button is clicked.
 */
package unnamed;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.fragment.BeaconViewFragment;

public class BeaconSetupCloseListener implements DialogBeaconSetup.clickListener
{
    public final BeaconViewFragment fragment;

    public BeaconSetupCloseListener(BeaconViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(BeaconItem item)
    {
        // The clicked BeaconItem is ignored; getActivity() must be non-null, so the fragment must
        // still be attached.
        fragment.getActivity().finish();
    }
}
