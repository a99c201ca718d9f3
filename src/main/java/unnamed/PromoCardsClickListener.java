/*
 * Reloads the promotional card list on every click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.PromotionalCardsFragment;

public class PromoCardsClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		PromotionalCardsFragment.loadCardList(fragment);
	}

	public final PromotionalCardsFragment fragment;

	public PromoCardsClickListener(PromotionalCardsFragment fragment) {
		this.fragment = fragment;
	}
}
