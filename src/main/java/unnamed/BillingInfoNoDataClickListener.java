package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BillingInfoFragment;

/**
 * Tapping the no-data panel (loading or failed) loads the billing details again.
 */
public class BillingInfoNoDataClickListener implements View.OnClickListener {
    public final BillingInfoFragment fragment;

    public BillingInfoNoDataClickListener(BillingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadBillingRetrieve();
    }
}
