/*
 * Routes a tapped stats item by its type code: u and c open contact info, and p opens campaign
 * info for the fragment's card.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.fragment.VBCViewFragment;
import com.brideza.enterprise.model.ContactsItem;

public class VBCViewStatsContactClickListener implements DialogStatsMore.clickListener {
	
	public final VBCViewFragment mFragment;
	
	public VBCViewStatsContactClickListener(VBCViewFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void buttonClicked(ContactsItem item) {
		// getItem_type must be non-null or equals throws; any code other than u, c or p does
		// nothing.
		if (item.getItem_type().equals("u")
				|| item.getItem_type().equals("c")) {
			GlobalContacts.getContactInfo(mFragment.getActivity(), item.getItem_id(), item.getItem_type());
		} else if (item.getItem_type().equals("p")
				&& Global.isDataExist(item.getItem_id())) {
			// A p item without an id fails the isDataExist check above and does nothing.
			GlobalContacts.getCampaignInfo(mFragment.getActivity(), item.getItem_id(), VBCViewFragment.getCard(mFragment));
		}
	}
	
}
