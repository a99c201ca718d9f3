/*
 * Opens details for the item picked in the stats more dialog. Item types "u" and "c" open contact
 * info. A "p" item with an item id opens campaign info together with the fragment's card item.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.fragment.VBCStatsCampaignFragment;
import com.brideza.enterprise.model.ContactsItem;

public class StatsMoreClickListener implements DialogStatsMore.clickListener {
    public final StatsCampaignItemHandler handler;

    public StatsMoreClickListener(StatsCampaignItemHandler handler) {
        this.handler = handler;
    }

    @Override
    public void buttonClicked(ContactsItem pContactsItem) {
        // Any other type, or "p" without an item id, does nothing.
        if ((pContactsItem.getItem_type().equals("u")) || (pContactsItem.getItem_type().equals("c"))) {
            GlobalContacts.getContactInfo(handler.fragment.getActivity(), pContactsItem.getItem_id(), pContactsItem.getItem_type());
        } else if ((pContactsItem.getItem_type().equals("p")) && (Global.isDataExist(pContactsItem.getItem_id()))) {
            GlobalContacts.getCampaignInfo(handler.fragment.getActivity(), pContactsItem.getItem_id(), VBCStatsCampaignFragment.getCardItem(handler.fragment));
        }
    }
}
