/*
 * Forwards any click on the attached view to BillingHistoryFragment's static onViewClicked,
 * passing the fragment given at construction; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BillingHistoryFragment;

public class BillingHistoryClickListener implements View.OnClickListener
{
    public final BillingHistoryFragment billingFragment;

    public BillingHistoryClickListener(BillingHistoryFragment billingFragment)
    {
        this.billingFragment = billingFragment;
    }

    @Override
    public void onClick(View v) {
        BillingHistoryFragment.onViewClicked(billingFragment);
    }
}
