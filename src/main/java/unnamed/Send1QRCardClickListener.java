/*
 * On every click, calls Send1QRCardFragment.shareCard for the held fragment; the clicked view
 * itself is ignored.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.Send1QRCardFragment;

public class Send1QRCardClickListener implements View.OnClickListener {

    public final Send1QRCardFragment fragment;

    public Send1QRCardClickListener(Send1QRCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Send1QRCardFragment.shareCard(fragment);
    }
}
