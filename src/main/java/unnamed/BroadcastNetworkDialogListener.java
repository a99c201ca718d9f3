package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.BroadcastConNetworksFragment;
import com.rey.material.app.DialogFragment;

public class BroadcastNetworkDialogListener implements DialogConfirm.clickListener {
    public final BroadcastNetworksOwner owner;
    public final String networkName;

    public BroadcastNetworkDialogListener(BroadcastNetworksOwner owner, String networkName) {
        this.owner = owner;
        this.networkName = networkName;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        // The loading dialog is shown before sending for the confirmed network, from level 1. The
        // dialogFragment argument is not read.
        owner.fragment.connectionLevel = 1;
        BroadcastConNetworksFragment.getLoadingDialog(owner.fragment).show();
        BroadcastConNetworksFragment.sendBroadcast(owner.fragment, networkName);
    }
}
