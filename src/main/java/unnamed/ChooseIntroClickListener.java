package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.SendVBCFragment;

/**
 * "Choose intro" on the send screen: opens the saved card intros to pick one (a Pro feature).
 */
public class ChooseIntroClickListener implements View.OnClickListener {
    public final SendVBCFragment fragment;

    public ChooseIntroClickListener(SendVBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openIntros();
    }
}
