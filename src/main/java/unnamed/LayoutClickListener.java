/*
 * Passes a click on one view to the stored TextInputLayout by calling its performClick. The
 * layout's own click listener then runs as if the layout itself had been tapped.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.google.android.material.textfield.TextInputLayout;

public class LayoutClickListener implements View.OnClickListener {
    public final AddCampaignLinkFragment fragment;
    public final TextInputLayout layout;

    public LayoutClickListener(AddCampaignLinkFragment fragment, TextInputLayout layout)
    {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v)
    {
        layout.performClick();
    }

}
