/*
 * On click, asks GlobalContacts for the contact info of the user behind the rewards network item
 * bound to this listener, passing the adapter's activity, the item's user id and the type string
 * "u".
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.adapter.RewardsGridListAdapter;
import com.brideza.enterprise.model.RewardsNetworksItem;

public class RewardsItemClickListener implements View.OnClickListener {
    public final RewardsGridListAdapter adapter;
    public final RewardsNetworksItem item;

    public RewardsItemClickListener(RewardsGridListAdapter adapter, RewardsNetworksItem item) {
        super();
        this.adapter = adapter;
        // Each listener keeps the one item it was made with, so every grid cell opens its own
        // user.
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GlobalContacts.getContactInfo(RewardsGridListAdapter.getActivity(adapter), item.getUser_id(), "u");
    }
}
