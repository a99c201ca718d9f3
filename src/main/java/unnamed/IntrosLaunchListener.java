/*
 * Click handler that opens VBCMoreActivity with the intros fragment requested and waits for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;
import com.brideza.enterprise.fragment.IntrosFragment;

public class IntrosLaunchListener implements View.OnClickListener
{
    public final AddCampaignLinkFragment fragment;

    public IntrosLaunchListener(AddCampaignLinkFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), VBCMoreActivity.class);
        // IntrosFragment.TAG is passed under the FRAGMENT_SHOW extra.
        intent.putExtra("FRAGMENT_SHOW", IntrosFragment.TAG);
        // Started from the fragment rather than its activity, so the result with request code 25
        // comes back to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 25);
    }
}
