/*
 * Handles a contact picked from the stats dialog by its item type: "u" and "c" fetch contact info,
 * "p" fetches campaign info together with the card, and other types are ignored.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;

public class MainListStatsItemClickListener implements DialogStatsMore.clickListener {

	public final MainListFragment fragment;
	public final CardsItem item;

	public MainListStatsItemClickListener(MainListFragment fragment, CardsItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void buttonClicked(ContactsItem contact_item) {
		if (contact_item.getItem_type().equals("u") || contact_item.getItem_type().equals("c")) {
			GlobalContacts.getContactInfo(fragment.getActivity(), contact_item.getItem_id(), contact_item.getItem_type());
		} else if (contact_item.getItem_type().equals("p")) {
			// Campaign info is requested only when Global.isDataExist accepts the id; otherwise
			// the click does nothing.
			if (Global.isDataExist(contact_item.getItem_id())) {
				GlobalContacts.getCampaignInfo(fragment.getActivity(),
						contact_item.getItem_id(), item);
			}
		}
	}
}
