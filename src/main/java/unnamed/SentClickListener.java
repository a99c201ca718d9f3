package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCViewFragment;

/**
 * Tapping the card's sent count lists the contacts behind it (type 2).
 */
public class SentClickListener implements View.OnClickListener {
    public final VBCViewFragment fragment;

    public SentClickListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadStats(2);
    }
}
