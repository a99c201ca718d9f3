/*
 * Applies the values returned by the custom-text dialog to a campaign custom field. With no text
 * field to update, it builds a new field item and adds a view for it. Otherwise it edits the
 * existing item in place and updates the text field.
 */
package unnamed;

import android.widget.EditText;

import com.brideza.enterprise.dialogs.DialogCampaignCustomText;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.model.CampaignCustomFieldItem;

public class CampaignCustomFieldClickListener implements DialogCampaignCustomText.clickListener {
    public final AddCampaignLinkFragment fragment;
    public final EditText holder;
    public final CampaignCustomFieldItem campaignCustomFieldItem;

    public CampaignCustomFieldClickListener(AddCampaignLinkFragment fragment, EditText linearLayout, CampaignCustomFieldItem item) {
        this.fragment = fragment;
        holder = linearLayout;
        campaignCustomFieldItem = item;
    }

    @Override
    public void buttonClicked(String fieldId, String valueOptions, String mandatory) {
        // A null holder means a new field: the item gets a newly generated id, the original item's
        // field type and an empty value, and is added with false as the last argument.
        if(holder == null){
            String id = AddCampaignLinkFragment.invokeGenerateFieldId(fragment);
            CampaignCustomFieldItem item = new CampaignCustomFieldItem(id, fieldId, campaignCustomFieldItem.getField_type(), valueOptions, "", mandatory);
            AddCampaignLinkFragment.invokeAddCustomFieldView(fragment, item, false);
        }else{
            // The item is changed in place, not copied, so every other holder of this object sees
            // the new id, options and mandatory flag; the text field shows the id and keeps the
            // item as its tag.
            CampaignCustomFieldItem item = campaignCustomFieldItem;
            item.setField_id(fieldId);
            item.setField_value_options(valueOptions);
            item.setField_mandatory(mandatory);
            holder.setText(fieldId);
            holder.setTag(item);
        }

    }
}
