package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.fragment.BroadcastConNetworksFragment;

/**
 * A picked network level becomes the broadcast's target and its description.
 */
public class NetworkCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final BroadcastConNetworksFragment fragment;

    public NetworkCheckedListener(BroadcastConNetworksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.updateNetworkDesc();
    }
}
