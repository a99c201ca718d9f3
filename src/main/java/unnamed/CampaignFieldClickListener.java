/*
 * Click listener that triggers DialogCampaignCustomField.invokeSave on its stored dialog, whatever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogCampaignCustomField;

public class CampaignFieldClickListener implements View.OnClickListener {

    public final DialogCampaignCustomField field;

    public CampaignFieldClickListener(DialogCampaignCustomField field) {
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        DialogCampaignCustomField.invokeSave(field);
    }
}
