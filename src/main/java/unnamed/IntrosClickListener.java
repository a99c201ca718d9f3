/*
 * Forwards a click to the fragment so it opens its add-intro flow; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.IntrosFragment;

public class IntrosClickListener implements View.OnClickListener {
    public final IntrosFragment fragment;

    public IntrosClickListener(IntrosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        IntrosFragment.openAddIntroFor(fragment);
    }
}
