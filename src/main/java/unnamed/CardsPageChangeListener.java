package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.fragment.MainFragment;

import it.sephiroth.android.library.tooltip.Tooltip;

/**
 * Paging to another card removes any tooltip still anchored to the card that was shown.
 */
public class CardsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainFragment fragment;

    public CardsPageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.getActivity() != null)
            Tooltip.removeAll(fragment.getActivity());
    }
}
