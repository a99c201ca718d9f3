/*
 * Handles a tap on a card in the main list: it closes the swipe row, then opens the send screen
 * for the card whose index is stored in the text view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.MainListFragment;
import com.daimajia.swipe.SwipeLayout;

public class CardClickListener implements View.OnClickListener {
    public final MainListFragment.CardAdapter adapterHolder;
    public final SwipeLayout swipeLayout;
    public final TextView textView;

    public CardClickListener(MainListFragment.CardAdapter adapterHolder, SwipeLayout swipeLayout, TextView textView) {
        this.adapterHolder = adapterHolder;
        this.swipeLayout = swipeLayout;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();

        // The tag holds the card's list position as text; a missing tag throws
        // NullPointerException, and a non-numeric one throws NumberFormatException at parseInt.
        String tagPosition = textView.getTag().toString();

        MainListFragment.openSendActivity(adapterHolder.fragment,
                MainListFragment.CardAdapter.getCards(adapterHolder).get(Integer.parseInt(tagPosition)));

    }
}
