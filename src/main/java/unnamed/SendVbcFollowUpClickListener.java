/*
 * Handles the answer from DialogOkSendVBC after a card share. The listener holding the activity
 * and contact, and the share response with its card token, are captured at construction so the
 * dialog's button can act on them.
 */
package unnamed;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.dialogs.DialogOkSendVBC;
import com.brideza.enterprise.json.JSONCardShareDataRes;

public class SendVbcFollowUpClickListener implements DialogOkSendVBC.clickListener
{
    public final SendVbcConnectionListener holder;
    public final JSONCardShareDataRes shareResponse;

    public SendVbcFollowUpClickListener(SendVbcConnectionListener holder, JSONCardShareDataRes shareResponse)
    {
        this.holder = holder;
        this.shareResponse = shareResponse;
    }

    @Override
    public void buttonClicked(boolean s, String text, int check, String date, String time)
    {
        // True records a follow-up with the share response's card token; false calls
        // finishWithCardIdFor instead.
        if (s)
        {
            // The dialog's text, check value, date and time are passed through unchanged.
            SendVBCActivity.addFollowUp(holder.activity, holder.contact, shareResponse.card_token, text, check, date, time);
        }
        else
        {
            SendVBCActivity.finishWithCardIdFor(holder.activity);
        }
    }
}
