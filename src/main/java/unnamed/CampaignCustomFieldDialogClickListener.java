/*
 * Click handler that binds a fragment, a text field and one custom-field item. On click it hands
 * all three to the static AddCampaignLinkFragment.invokeCustomFieldDialog, and the clicked view
 * itself is not used.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.model.CampaignCustomFieldItem;

public class CampaignCustomFieldDialogClickListener implements View.OnClickListener {
	public final AddCampaignLinkFragment fragment;
	public final EditText text;
	public final CampaignCustomFieldItem item;

	public CampaignCustomFieldDialogClickListener(AddCampaignLinkFragment addCampaignLinkFragment, EditText editText, CampaignCustomFieldItem campaignCustomFieldItem) {
		fragment = addCampaignLinkFragment;
		text = editText;
		item = campaignCustomFieldItem;
	}

	@Override
	public void onClick(View itemView) {
		AddCampaignLinkFragment.invokeCustomFieldDialog(fragment, text, item);
	}
}
