package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.RewardsGridListAdapter;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.model.RewardsNetworksItem;

/**
 * "Referred by" opens the action dialog of the member who referred this one. The referrer is
 * taken from the loaded rows when present; otherwise only its id and name are known.
 */
public class RewardsReferredByClickListener implements View.OnClickListener {
    public final RewardsGridListAdapter adapter;
    public final RewardsNetworksItem item;

    public RewardsReferredByClickListener(RewardsGridListAdapter adapter, RewardsNetworksItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        RewardsNetworksItem referrer = null;
        for (RewardsNetworksItem row : adapter.items) {
            if (row.getUser_id().equals(item.getParent_user_id())) {
                referrer = row;
                break;
            }
        }
        if (referrer == null) {
            referrer = new RewardsNetworksItem();
            referrer.user_id = item.getParent_user_id();
            referrer.display_name = item.getParent_display_name();
        }
        RewardsFragment.showPopupMenu(adapter.activity, referrer);
    }
}
