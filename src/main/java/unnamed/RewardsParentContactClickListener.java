/*
 * On click, calls GlobalContacts.getContactInfo with the adapter's activity, the item's parent
 * user id and the code "u".
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.adapter.RewardsGridListAdapter;
import com.brideza.enterprise.model.RewardsNetworksItem;

public class RewardsParentContactClickListener implements View.OnClickListener {

    public final RewardsGridListAdapter adapter;
    public final RewardsNetworksItem item;

    public RewardsParentContactClickListener(RewardsGridListAdapter adapter, RewardsNetworksItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The parent user id is read at click time, so any change to item after the listener is
        // created is picked up.
        GlobalContacts.getContactInfo(RewardsGridListAdapter.getActivity(adapter),item.getParent_user_id(), "u");
    }
}
