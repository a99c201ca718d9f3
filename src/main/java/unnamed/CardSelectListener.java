/*
 * Handles a card pick from DialogSelectCard. It writes the card's title into the choose-card view
 * of the owner's AddNewIntro and stores the card's card_id as that view's tag.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.model.CardsItem;

public class CardSelectListener implements DialogSelectCard.clickListener {

    public final SelectCardClickListener owner;
    public CardSelectListener(SelectCardClickListener listener) {
        this.owner = listener;
    }
    @Override public void buttonClicked(CardsItem item) {
        AddNewIntro.getChooseCardText(owner.intro).setText(item.card_title);
        AddNewIntro.getChooseCardText(owner.intro).setTag(item.card_id);
    }

}
