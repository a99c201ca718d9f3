/*
 * Starts SendVBCActivity from the fragment, passing the card's JSON string as it stands under the
 * key "CARD_ITEM".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.fragment.VBCMoreFragment;

/**
 * Opens the send screen for this card.
 */
public class SendCardClickListener implements View.OnClickListener {
    public final VBCMoreFragment fragment;

    public SendCardClickListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SendVBCActivity.class);
        // The card travels as a string, not as a parsed object.
        intent.putExtra("CARD_ITEM", fragment.cardJson);
        fragment.startActivity(intent);
    }
}
