package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.rey.material.widget.Switch;

/**
 * The lead capture options (title, notification settings, form position) show only while lead
 * capture is on.
 */
public class LeadCaptureCheckedListener implements Switch.OnCheckedChangeListener {
    public final AddCampaignLinkFragment fragment;

    public LeadCaptureCheckedListener(AddCampaignLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        fragment.layoutIncludeCapture.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            fragment.editLeadCaptureTitle.setError(null);
        }
    }
}
