package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCViewFragment;

/**
 * Tapping the card's viewed count lists the contacts behind it (type 3).
 */
public class ViewedClickListener implements View.OnClickListener {
    public final VBCViewFragment fragment;

    public ViewedClickListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadStats(3);
    }
}
