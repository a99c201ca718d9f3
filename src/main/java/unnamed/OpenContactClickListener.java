/*
 * Click listener that asks GlobalContacts for contact info on the user id of the card held by the
 * scan-result fragment, passing "u" as the third argument.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.fragment.QRScanResultFragment;

public class OpenContactClickListener implements View.OnClickListener {

    public final QRScanResultFragment fragment;

    public OpenContactClickListener(QRScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GlobalContacts.getContactInfo(fragment.getActivity(), QRScanResultFragment.getCard(fragment).user_id, "u");
    }
}
