package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.fragment.VBCViewFragment;
import com.brideza.enterprise.model.ContactsItem;

/**
 * A row of the sends/views list: users ("u") and contacts ("c") open their contact info, a
 * campaign ("p") opens the campaign's info for this card.
 */
public class StatsContactClickListener implements DialogStatsMore.clickListener {
    public final VBCViewFragment fragment;

    public StatsContactClickListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(ContactsItem item) {
        if (item.getItem_type().equals("u") || item.getItem_type().equals("c")) {
            GlobalContacts.getContactInfo(fragment.getActivity(), item.getItem_id(), item.getItem_type());
        } else if (item.getItem_type().equals("p") && Global.isDataExist(item.getItem_id())) {
            GlobalContacts.getCampaignInfo(fragment.getActivity(), item.getItem_id(), fragment.card);
        }
    }
}
