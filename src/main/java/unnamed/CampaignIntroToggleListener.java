/*
 * Shows or hides the fragment's send-intro section to match a toggle's checked state.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

public class CampaignIntroToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AddCampaignLinkFragment fragment;

    public CampaignIntroToggleListener(AddCampaignLinkFragment f) {
        fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE removes the section from layout, rather than leaving an empty gap as INVISIBLE
        // would.
        fragment.relativeSendIntro.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
