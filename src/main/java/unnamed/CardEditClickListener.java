package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.VBCMoreFragment;

/**
 * "Edit" in the card actions: opens the card editor; a universal-template card gets the
 * template editor offered instead (Global.isUniversalTempEdit).
 */
public class CardEditClickListener implements View.OnClickListener {
    public final VBCMoreFragment fragment;

    public CardEditClickListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!Global.isUniversalTempEdit(fragment.getActivity(), fragment.card, fragment.cardJson)) {
            Intent intent = new Intent(fragment.getActivity(), AddNewVBC.class);
            intent.putExtra("CARD_ITEM", fragment.cardJson);
            fragment.startActivity(intent);
        }
    }
}
