package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.AddContactTutFragment;

/**
 * Tap on the address field of the tutorial contact form: opens the place search.
 */
public class AddContactTutAddressClickListener implements View.OnClickListener {
    public final AddContactTutFragment fragment;

    public AddContactTutAddressClickListener(AddContactTutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.findPlace();
    }
}
