package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brideza.enterprise.activity.AddNewContact;

/**
 * Tap on an address row: does what the row's arrow does, i.e. opens the place search for it.
 */
public class AddressArrowListener implements View.OnClickListener {
    public final AddNewContact activity;
    public final ImageView arrow;

    public AddressArrowListener(AddNewContact activity, ImageView arrow) {
        this.activity = activity;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        arrow.performClick();
    }
}
