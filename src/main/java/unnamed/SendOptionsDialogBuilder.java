package unnamed;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.ContactsItem;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Dialog builder that acts on the chosen send option for a contact. The selected value's text is
 * compared with localized option strings, and the result routes to a method on the activity. The
 * activity must be a SendVBCActivity for those casts to succeed.
 */
public final class SendOptionsDialogBuilder extends SimpleDialog.Builder {

    public final FragmentActivity activity;
    public final ContactsItem item;
    public final boolean sendFlag;

    public SendOptionsDialogBuilder(int resId, FragmentActivity activity,
                                    ContactsItem item, boolean sendFlag) {
        super(resId);
        this.activity = activity;
        this.item = item;
        this.sendFlag = sendFlag;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        String sendVia = getSelectedValue().toString();
        // If the text matches no option, no routing happens, but the base positive action below
        // still runs. Email and text message both go to setSendVBCFragment with the matched text,
        // so the fragment learns the channel from that string.
        if (sendVia.equals(activity.getString(R.string.send_via_elify)))
            ((SendVBCActivity) activity).sendElify(item, sendFlag);
        else if (sendVia.equals(activity.getString(R.string.send_via_text_message)))
            if (!Global.checkSim(activity)) {
                // Without a SIM, the text-message option only shows a toast and opens no fragment.
                Toast.makeText(activity, R.string.sim_card_not_found, Toast.LENGTH_SHORT).show();
            } else {
                ((SendVBCActivity) activity).setSendVBCFragment(item, sendVia);
            }
        else if (sendVia.equals(activity.getString(R.string.send_via_email))) {
            ((SendVBCActivity) activity).setSendVBCFragment(item, sendVia);
        } else if (sendVia.equals(activity.getString(R.string.generate_link))) {
            ((SendVBCActivity) activity).setGenerateLinkFragment(item);
        }
        // Runs after routing for every selection, matched or not.
        super.onPositiveActionClicked(fragment);
    }
}
