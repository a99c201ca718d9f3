/*
 * On click, moves the profile setup flow to its next step by calling showNext on the fragment's
 * activity.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;

public class CongratulationsNextClickListener implements View.OnClickListener {

    public final CongratulationsFragment fragment;

    public CongratulationsNextClickListener(final CongratulationsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast expects a ProfileSetupActivity host. Any other host throws ClassCastException, and
     * a detached fragment's null activity throws NullPointerException.
     */
    @Override
    public void onClick(View v) {
        ((ProfileSetupActivity)fragment.getActivity()).showNext();
    }
}
