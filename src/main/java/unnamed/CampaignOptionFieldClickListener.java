/*
 * Takes the values entered in the custom-field dialog and either adds a new campaign field or
 * updates an existing one. Without an EditText, it builds a new CampaignCustomFieldItem with a
 * generated id and the held item's field type, then hands it to the fragment. With an EditText, it
 * writes the values into the held item and shows the name in that view.
 */
package unnamed;

import android.widget.EditText;

import com.brideza.enterprise.dialogs.DialogCampaignCustomField;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.model.CampaignCustomFieldItem;

public class CampaignOptionFieldClickListener implements DialogCampaignCustomField.clickListener {
    public final EditText text;
    public final AddCampaignLinkFragment fragment;
    public final CampaignCustomFieldItem item;

    public CampaignOptionFieldClickListener(AddCampaignLinkFragment fragment2, EditText editText, CampaignCustomFieldItem customFieldItem) {
        fragment = fragment2;
        text = editText;
        item = customFieldItem;
    }

    @Override
    public void buttonClicked(final String field_name,
                              final String field_value_options, final String field_default_value,
                              final String field_mandatory) {

        // A null text selects the add case. item must still be non-null, because its field type is
        // read.
        if (text == null) {
            AddCampaignLinkFragment.invokeAddCustomFieldView(fragment, new CampaignCustomFieldItem(AddCampaignLinkFragment.invokeGenerateFieldId(fragment),
                    field_name, item.getField_type(), field_value_options, field_default_value, field_mandatory), false);
        } else {
            // In the edit case the entered field name is stored as the field id.
            item.setField_id(field_name);
            item.setField_value_options(field_value_options);
            item.setField_default_value(field_default_value);
            item.setField_mandatory(field_mandatory);
            text.setText(field_name);
            // The view's tag holds the updated item object.
            text.setTag(item);
        }
    }
}
