/*
 * When a card is chosen in DialogSelectCard, opens VBCMoreActivity with VBCCampaignsFragment.TAG
 * under FRAGMENT_SHOW and passes it both the chosen card and the stored beacon.
 */
package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

public class BeaconCardSelectListener implements DialogSelectCard.clickListener {

    public final ScanQRCodeActivity activity;
    public final BeaconItem beacon;

    public BeaconCardSelectListener(ScanQRCodeActivity activity, BeaconItem beacon) {
        this.activity = activity;
        this.beacon = beacon;
    }

    @Override
    public void buttonClicked(CardsItem item) {
        Intent intent = new Intent(activity, VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", VBCCampaignsFragment.TAG);
        // Both objects travel as Gson JSON strings under CARD_ITEM and BEACON_ITEM, so the
        // receiver must parse them back into CardsItem and BeaconItem.
        intent.putExtra("CARD_ITEM",new Gson().toJson(item));
        intent.putExtra("BEACON_ITEM",new Gson().toJson(beacon));
        // Request code 21 identifies this launch when its result returns to ScanQRCodeActivity's
        // onActivityResult.
        activity.startActivityForResult(intent, 21);
    }
}
