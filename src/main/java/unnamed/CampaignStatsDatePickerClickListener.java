/*
 * On click, opens a date picker dialog for the campaign stats fragment, passing that fragment's
 * date picker, its segment group and the MM/dd/yyyy date pattern.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCCampaignStatsFragment;

public class CampaignStatsDatePickerClickListener implements View.OnClickListener {
    public final VBCCampaignStatsFragment fragment;

    public CampaignStatsDatePickerClickListener(VBCCampaignStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GlobalDialogs.showSimpleDatePickerDialog(fragment.getActivity(), VBCCampaignStatsFragment.getDatePicker(fragment), "MM/dd/yyyy", VBCCampaignStatsFragment.getSegmentGroup(fragment));
    }
}
