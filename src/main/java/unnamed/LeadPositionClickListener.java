/*
 * Acts both as the click handler that opens a three-option picker and as that picker's callback,
 * so the chosen string lands back on the same fragment.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks where the lead form shows on the card. The picked label goes into txtLeadPosition, which
 * fillCampaignItem maps back to the server value.
 */
public class LeadPositionClickListener implements View.OnClickListener, DialogString.clickListener {
    public final AddCampaignLinkFragment fragment;

    public LeadPositionClickListener(AddCampaignLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Labels are read from string resources on each click, in the order the picker shows them.
        List<String> positions = new ArrayList<>();
        positions.add(fragment.getString(R.string.show_at_bottom));
        positions.add(fragment.getString(R.string.mandatory_popup));
        positions.add(fragment.getString(R.string.optional_popup));
        DialogString dialog = new DialogString(fragment.getActivity(), fragment.getString(R.string.lead_capture_position), positions, false);
        // Registering this object as the listener routes the pick to buttonClicked below.
        dialog.setYesClickListener(this);
        dialog.show();
    }

    @Override
    public void buttonClicked(String item) {
        // Only the visible label is set here.
        fragment.txtLeadPosition.setText(item);
    }
}
