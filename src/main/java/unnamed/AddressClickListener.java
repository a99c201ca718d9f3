package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyProfileFragment;

/**
 * Tap on the profile's address row: lists all of the user's addresses.
 */
public class AddressClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public AddressClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyProfileFragment.callShowAddressDialog(fragment);
    }
}
