/*
 * Empty-state click handler that calls the intros fragment's loadIntros with true on every tap.
 * The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.IntrosFragment;

/**
 * Tapping the empty state loads the intros again.
 */
public class NoDataIntrosClickListener implements View.OnClickListener {
    public final IntrosFragment fragment;

    public NoDataIntrosClickListener(IntrosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadIntros(true);
    }
}
