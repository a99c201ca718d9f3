/*
 * On click, calls callMainActivity on the fragment's host activity. The cast requires that host to
 * be a ProfileSetupActivity; any other host throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;

public class CongratulationsClickListener implements View.OnClickListener
{
    public final CongratulationsFragment congratulationsFragment;

    public CongratulationsClickListener(CongratulationsFragment congratulationsFragment)
    {
        this.congratulationsFragment = congratulationsFragment;
    }

    @Override
    public void onClick(View v)
    {
        ((ProfileSetupActivity)congratulationsFragment.getActivity()).callMainActivity();
    }
}
