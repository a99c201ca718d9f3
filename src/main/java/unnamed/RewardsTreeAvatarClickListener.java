/*
 * Opens RewardsFragment.showPopupMenu for the member fixed at construction, using the activity of
 * the fragment that owns the adapter, so each avatar needs its own listener carrying its item.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.RewardsTreeListAdapter;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.model.RewardsNetworksItem;

/**
 * Tapping a member's avatar in the tree opens the member's action dialog.
 */
public class RewardsTreeAvatarClickListener implements View.OnClickListener {
    public final RewardsTreeListAdapter adapter;
    public final RewardsNetworksItem item;

    public RewardsTreeAvatarClickListener(RewardsTreeListAdapter adapter, RewardsNetworksItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached from its activity.
        RewardsFragment.showPopupMenu(adapter.fragment.getActivity(), item);
    }
}
