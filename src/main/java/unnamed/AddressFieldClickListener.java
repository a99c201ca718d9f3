package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.ProfileSetupFragment;

/**
 * A tap on the address field opens the place lookup, like the address button beside it.
 */
public class AddressFieldClickListener implements View.OnClickListener {
    public final ProfileSetupFragment fragment;

    public AddressFieldClickListener(ProfileSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.findPlace();
    }
}
