/*
 * On click, builds the ways the fragment's current contact can be sent a card and shows them in a
 * dialog. The in-app option appears only for item type "u", text message and email only when a
 * phone or email exists, and link generation and stats always. CardListDialogBuilder receives this
 * listener along with the labels.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.CardListFragment;
import com.brideza.enterprise.model.CardsItem;

import java.util.ArrayList;
import java.util.List;

public class CardSendOptionsClickListener implements View.OnClickListener {
	public final CardListFragment.CardAdapter parent;
	public final CardsItem card;

	public CardSendOptionsClickListener(CardListFragment.CardAdapter parent, CardsItem card) {
		this.parent = parent;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		List<String> list = new ArrayList<>();
		// equals is called on the item type, so a null type throws NullPointerException.
		if (CardListFragment.getContactInfo(parent.fragment).getItem_type().equals("u"))
			list.add(parent.fragment.getString(R.string.send_via_elify));
		if (Global.isDataExist(CardListFragment.getContactInfo(parent.fragment).getPhone()))
			list.add(parent.fragment.getString(R.string.send_via_text_message));
		if (Global.isDataExist(CardListFragment.getContactInfo(parent.fragment).getEmail()))
			list.add(parent.fragment.getString(R.string.send_via_email));
		// Entries are added conditionally, so an option's position varies by contact: for a
		// contact with only an email, email sits at index 0 and generate link at 1.
		list.add(parent.fragment.getString(R.string.generate_link));
		list.add(parent.fragment.getString(R.string.show_stats));

		CardListDialogBuilder b1 = new CardListDialogBuilder(this, R.style.SimpleDialogLight);
		b1.items(list.toArray(new String[list.size()]), 0)
				.title(parent.fragment.getString(R.string.send_by))
				.positiveAction(parent.fragment.getString(R.string.ok));
		b1.negativeAction(parent.fragment.getString(R.string.cancel));

		// The material library's DialogFragment wraps the builder and is shown with a null tag.
		DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(b1);
		fragment.setCancelable(true);
		fragment.show(parent.fragment.getActivity().getSupportFragmentManager(), null);
	}
}
