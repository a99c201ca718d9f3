package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCViewFragment;

/**
 * "Call" on a community or shared card: offers calling or texting the card's phone number.
 */
public class CallClickListener implements View.OnClickListener {
    public final VBCViewFragment fragment;

    public CallClickListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhoneDialog();
    }
}
