package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.VBCViewFragment;

/**
 * "Email" on a community or shared card: opens a new mail to the card's address in the user's
 * mail app.
 */
public class EmailClickListener implements View.OnClickListener {
    public final VBCViewFragment fragment;

    public EmailClickListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + VBCViewFragment.getCard(fragment).email));
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            // No mail app installed.
            Global.error(e);
        }
    }
}
