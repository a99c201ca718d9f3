/*
 * Swaps the card screen's body for an intros fragment built from this card's JSON, with the intros
 * string as its title.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.IntrosFragment;
import com.brideza.enterprise.fragment.VBCMoreFragment;

/**
 * Opens this card's intros in the card screen's body.
 */
public class CardIntrosClickListener implements View.OnClickListener {
    public final VBCMoreFragment fragment;

    public CardIntrosClickListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity is cast to VBCMoreActivity, so this listener needs that activity as the
     * fragment's host, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        ((VBCMoreActivity) fragment.getActivity()).replaceFragmentToBody(fragment.getString(R.string.intros),
                IntrosFragment.newInstance(fragment.cardJson), IntrosFragment.TAG);
    }
}
