package unnamed;

import com.brideza.enterprise.dialogs.DialogCampaignCustomText;
import com.brideza.enterprise.dialogs.DialogString;

/**
 * Receives the string entered in a string dialog and writes it into the length text of the
 * campaign custom-text dialog. That dialog is reached through the stored listener's dialog field.
 */
public class CustomTextInputListener implements DialogString.clickListener {
    public final DialogLengthClickListener dialogLengthClickListener;

    public CustomTextInputListener(DialogLengthClickListener dialogLengthClickListener) {
        this.dialogLengthClickListener = dialogLengthClickListener;
    }
    @Override
    public void buttonClicked(String str) {
        DialogCampaignCustomText.getLengthText(dialogLengthClickListener.dialog).setText(str);
    }
}
