/*
 * When a card is picked in DialogSelectCard, opens VBCMoreActivity on its campaigns fragment for
 * that card and the fragment's beacon.
 */
package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.fragment.BeaconMoreFragment;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

public class CardSelectedListener implements DialogSelectCard.clickListener {
    public final BeaconMoreFragment fragment;
    public final BeaconItem beaconItem;

    public CardSelectedListener(BeaconMoreFragment fragment, BeaconItem beaconItem) {
        this.fragment = fragment;
        this.beaconItem = beaconItem;
    }

    @Override
    public void buttonClicked(CardsItem item) {
        Intent i = new Intent(fragment.getActivity(), VBCMoreActivity.class);
        i.putExtra("FRAGMENT_SHOW", VBCCampaignsFragment.TAG);
        // Card and beacon travel as Gson JSON strings, so the receiving side must parse them back
        // into matching types.
        i.putExtra("CARD_ITEM", new Gson().toJson(item));
        i.putExtra("BEACON_ITEM", new Gson().toJson(beaconItem));
        // Request code 21 is the value the fragment's onActivityResult receives with the reply
        // from this launch.
        fragment.startActivityForResult(i, 21);
    }
}
