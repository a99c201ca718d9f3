/*
 * Builds the card send-options dialog and acts on the choice when the positive button is pressed.
 * The selected label is compared with string resources. The send-via choice calls markCardSent and
 * refreshes the adapter; the stats choice opens MySharedCardsStatsActivity. Every other choice,
 * send-via included, opens SendVBCActivity for a result.
 */
package unnamed;

import android.content.Intent;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MySharedCardsStatsActivity;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.fragment.CardListFragment;
import com.google.gson.Gson;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

public class CardListDialogBuilder extends SimpleDialog.Builder {
    public final CardSendOptionsClickListener holder;

    public CardListDialogBuilder(CardSendOptionsClickListener holder, int themeResId) {
        super(themeResId);
        this.holder = holder;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {

        String value = getSelectedValue().toString();
        if (value.equals(holder.parent.fragment.getString(R.string.send_via_elify))) {
            CardListFragment.markCardSent(holder.parent.fragment, holder.card.card_id);
            CardListFragment.getAdapter(holder.parent.fragment).notifyDataSetChanged();
        }
        // This is a separate if, not else-if, so the send-via choice falls through to the else
        // below and also starts SendVBCActivity.
        if (value.equals(holder.parent.fragment.getString(R.string.show_stats))) {
            Intent intent = new Intent(holder.parent.fragment.getActivity(), MySharedCardsStatsActivity.class);
            intent.putExtra("CARD_ITEM", new Gson().toJson(holder.card));
            intent.putExtra("CONTACT_ITEM", CardListFragment.getContactJson(holder.parent.fragment));
            holder.parent.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(holder.parent.fragment.getActivity(), SendVBCActivity.class);
            // The chosen label travels as MY_SHARE_VALUE, with the card and contact as JSON
            // strings; request code 2001 marks the reply that comes back to the fragment.
            intent.putExtra("MY_SHARE_VALUE", value);
            intent.putExtra("CARD_ITEM", new Gson().toJson(holder.card));
            intent.putExtra("CONTACT_ITEM", CardListFragment.getContactJson(holder.parent.fragment));
            holder.parent.fragment.startActivityForResult(intent, 2001);
        }
        super.onPositiveActionClicked(fragment);
    }

}
