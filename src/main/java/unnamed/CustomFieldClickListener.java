/*
 * Handles the plus and remove buttons on a custom-field row of the campaign link form. Adding
 * opens a dialog to pick a field type. Removing drops the row and releases the image slot if
 * needed. Either way, the plus button on the first row is then shown or hidden according to how
 * many rows there are.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.model.CampaignCustomFieldItem;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldClickListener implements View.OnClickListener {

    public final AddCampaignLinkFragment fragment;
    public final boolean isAdding;
    public final CampaignCustomFieldItem item;
    public final View fieldView;

    public CustomFieldClickListener(AddCampaignLinkFragment addCampaignLinkFragment,
                                    boolean isAdd,
                                    CampaignCustomFieldItem fieldItem,
                                    View view) {
        fragment = addCampaignLinkFragment;
        isAdding = isAdd;
        item = fieldItem;
        fieldView = view;
    }

    @Override
    public void onClick(View v) {

        if (isAdding) {

            List<String> fieldTypeList = new ArrayList<String>();
            fieldTypeList.add("Text Edit Field");
            fieldTypeList.add("Radiobox (One Selectable Item)");
            fieldTypeList.add("Checkbox (Multiple Selectable Item)");
            fieldTypeList.add("Dropdown Menu");
            // The business-card photo option is left off while the fragment's image flag is set,
            // which limits the form to one image field.
            if (!AddCampaignLinkFragment.isImageFieldFlag(fragment)) {
                fieldTypeList.add("Upload Business Card Photo");
            }

            DialogString dialogString = new DialogString(fragment.getActivity(), "Add Custom Field", fieldTypeList, false);

            dialogString.setYesClickListener(new CampaignFieldTypeListener(CustomFieldClickListener.this));

            dialogString.show();

        } else {

            // Removing an "image" field clears the flag, so the photo option comes back in the add
            // dialog.
            if (item.getField_type().equals("image")) {
                AddCampaignLinkFragment.setImageFieldFlag(fragment, false);
            }

            fragment.linearCustomFields.removeView(fieldView);

        }

        // This runs right after the dialog is shown, before a type is chosen. linearCustomFields
        // must keep a first child holding R.id.plusLinear. With 10 rows the plus is hidden; with 9
        // it shows.
        if (fragment.linearCustomFields.getChildCount() > 9) {
            fragment.linearCustomFields.getChildAt(0).findViewById(R.id.plusLinear).setVisibility(View.GONE);
        } else {
            fragment.linearCustomFields.getChildAt(0).findViewById(R.id.plusLinear).setVisibility(View.VISIBLE);
        }

    }

}
