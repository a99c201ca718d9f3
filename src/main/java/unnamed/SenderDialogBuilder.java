/*
 * Builds a simple dialog for choosing how to send a contact. It keeps the activity, contact and
 * both flags for use when the positive action is pressed. Choosing the without-lead-capture option
 * calls Global.showSendOptionsDialog. Any other choice calls showGetCampaignId, which needs the
 * activity to be a SendVBCActivity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.ContactsItem;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

public final class SenderDialogBuilder extends SimpleDialog.Builder {

    public final FragmentActivity activity;
    public final ContactsItem contact;
    public final boolean withLeadCapture, showCampaign;
    public SenderDialogBuilder(int layoutResId, FragmentActivity activity, boolean showCampaign, ContactsItem contactsItem, boolean withLeadCapture) {
        super(layoutResId);
        this.activity = activity;
        this.showCampaign = showCampaign;
        this.contact = contactsItem;
        this.withLeadCapture = withLeadCapture;
    }
    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
    }
    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // The choice is matched by comparing the selected value's text with the
        // without_lead_capture string, so the option label must equal that resource.
        if(getSelectedValue().toString().equals(activity.getString(R.string.without_lead_capture)))
            Global.showSendOptionsDialog(activity, showCampaign, contact, withLeadCapture);
        else
            ((SendVBCActivity)activity).showGetCampaignId(showCampaign, contact);
        // The superclass handler runs only after the chosen follow-up has been started.
        super.onPositiveActionClicked(fragment);
    }
}
