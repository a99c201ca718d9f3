/*
 * Click listener that starts a re-subscription on its BillingInfoFragment through the static
 * reSubscribe helper, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BillingInfoFragment;

public class BillingInfoClickListener implements View.OnClickListener {
    public final BillingInfoFragment fragment;

    public BillingInfoClickListener(BillingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BillingInfoFragment.reSubscribe(fragment);
    }
}
