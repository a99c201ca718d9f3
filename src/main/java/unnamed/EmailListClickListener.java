package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.MyProfileFragment;
import com.brideza.enterprise.model.UserEmail;

import java.util.ArrayList;
import java.util.List;

/**
 * Tap on the profile's email row: lists all of the user's email addresses.
 */
public class EmailListClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public EmailListClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no emails, the click does nothing.
        if (MyProfileFragment.getEmails(fragment).size() > 0) {
            List<String> strings = new ArrayList<>();
            for (Object email : MyProfileFragment.getEmails(fragment)) {
                strings.add(((UserEmail) email).email);
            }
            new DialogString(fragment.getActivity(), fragment.getString(R.string.email), strings, false).show();
        }
    }
}
