/*
 * Maps the label picked in a string dialog to a field type code, then opens the campaign
 * custom-field dialog with a new item of that type.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.model.CampaignCustomFieldItem;

public class CampaignFieldTypeListener implements DialogString.clickListener {
    public final CustomFieldClickListener editor;

    public CampaignFieldTypeListener(CustomFieldClickListener fieldClickListener) {
        editor = fieldClickListener;
    }

    @Override
    public void buttonClicked(String which) {
        String type;
        String name = "";

        // Labels must match exactly. Any other label, for example "Logo", becomes type "image"
        // with that label as its name, while the four known types get an empty name.
        if (which.equals("Text Edit Field"))
            type = "text";
        else if (which.equals("Radiobox (One Selectable Item)"))
            type = "radio";
        else if (which.equals("Checkbox (Multiple Selectable Item)"))
            type = "check";
        else if (which.equals("Dropdown Menu"))
            type = "combobox";
        else {
            type = "image";
            name = which;
        }

        // Passes null as the second argument and true as the new item's flag.
        AddCampaignLinkFragment.invokeCustomFieldDialog(editor.fragment, null,
                new CampaignCustomFieldItem(name, type, true));
    }
}
