package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

/**
 * A social row opens its link (profile page, Skype, WhatsApp) with the intent built for it.
 */
public class SocialLinkClickListener implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;
    public final Intent intent;

    public SocialLinkClickListener(ContactsDetailsFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles this link.
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
