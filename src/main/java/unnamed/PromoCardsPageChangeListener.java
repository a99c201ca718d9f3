/*
 * Shows or hides the promotional cards' more menu as pages are selected; the scroll callbacks are
 * ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.PromotionalCardsFragment;
import com.brideza.enterprise.model.CardsItem;

/**
 * The "more" menu belongs to a real card; on the trailing empty "new promotional card" page it
 * hides.
 */
public class PromoCardsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PromotionalCardsFragment fragment;

    public PromoCardsPageChangeListener(PromotionalCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no adapter or no cards there is nothing to look up, and the menu keeps its current
        // visibility.
        if (fragment.adapter == null || fragment.adapter.cards == null || fragment.adapter.cards.isEmpty()) return;
        CardsItem item = fragment.adapter.getCard(position);
        // A page whose card has no card_id data, such as the trailing empty page, hides the menu.
        fragment.setMoreMenuVisible(Global.isDataExist(item.card_id));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
