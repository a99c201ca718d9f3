package unnamed;

import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

/**
 * Opened from a card request: once the contact screen is up, the card list opens so a card can be
 * sent to the contact who asked.
 */
public class CardRequestRunnable implements Runnable {
    public final ContactsMore activity;
    public final ContactsDetailsFragment fragment;

    public CardRequestRunnable(ContactsMore activity, ContactsDetailsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showShareCard();
    }
}
