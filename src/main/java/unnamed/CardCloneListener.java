/*
 * Clone callback for DialogSelectCard. It forwards the chosen card's card_id and the copy flag to
 * DialogSearchCustTemplate.requestTemplateInfo, along with the host's dialog.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.model.CardsItem;

public class CardCloneListener implements DialogSelectCard.cloneListener {

	public final CloneHost host;
	
	public CardCloneListener(CloneHost host_) {
		this.host = host_;
	}
	
	@Override
	public void buttonClicked(CardsItem cardItem, boolean copy) {
		DialogSearchCustTemplate.requestTemplateInfo(this.host.dialog, cardItem.card_id, copy);
	}

}
