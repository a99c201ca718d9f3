/*
 * Opens a picker for the field length of a custom campaign text. On click it builds a two-item
 * list of the short and long labels and shows it in a DialogString titled with the field-length
 * label. The confirmed choice is routed to CustomTextInputListener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogCampaignCustomText;
import com.brideza.enterprise.dialogs.DialogString;

import java.util.ArrayList;
import java.util.List;

public class DialogLengthClickListener implements View.OnClickListener {
    public final DialogCampaignCustomText dialog;

    public DialogLengthClickListener(DialogCampaignCustomText dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<String> list = new ArrayList<>();
        list.add(DialogCampaignCustomText.getActivity(dialog).getString(R.string.field_short));
        list.add(DialogCampaignCustomText.getActivity(dialog).getString(R.string.field_long));
        // The local variable named dialog shadows the field, so this.dialog is needed to reach the
        // outer DialogCampaignCustomText.
        DialogString dialog = new DialogString(DialogCampaignCustomText.getActivity(this.dialog), DialogCampaignCustomText.getActivity(this.dialog).getString(R.string.field_length), list, false);
        dialog.setYesClickListener(new CustomTextInputListener(this));
        dialog.show();
    }
}
