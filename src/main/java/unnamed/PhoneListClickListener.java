/*
 * On click, lists the profile's phone numbers in a string dialog titled with the phones resource;
 * with no phones the click does nothing.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.MyProfileFragment;
import com.brideza.enterprise.model.UserPhone;

import java.util.ArrayList;
import java.util.List;

public class PhoneListClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public PhoneListClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (MyProfileFragment.getPhones(fragment).size() > 0) {
            // Only the phone text of each UserPhone is shown, in the order the fragment returns
            // them.
            List<String> strings = new ArrayList<>();
            for (UserPhone str : MyProfileFragment.getPhones(fragment))
                strings.add(str.phone);
            (new DialogString(fragment.getActivity(), fragment.getString(R.string.phones), strings, false)).show();
        }
    }
}
