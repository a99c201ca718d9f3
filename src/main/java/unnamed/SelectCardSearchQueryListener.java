/*
 * Filters the cards in a DialogSelectCard through DialogSelectCard.filterCards on every query
 * change and again on submit; returning false leaves the SearchView's default handling in place.
 */
package unnamed;

import android.widget.SearchView;

import com.brideza.enterprise.dialogs.DialogSelectCard;

public class SelectCardSearchQueryListener implements SearchView.OnQueryTextListener {
	public final DialogSelectCard card;

	public SelectCardSearchQueryListener(DialogSelectCard card) {
		super();
		this.card = card;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		DialogSelectCard.filterCards(card, query);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		DialogSelectCard.filterCards(card, query);
		return false;
	}
}
