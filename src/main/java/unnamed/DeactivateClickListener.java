package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BillingInfoFragment;

/**
 * Deactivating starts with the cancellation survey; the chosen reason then cancels the
 * subscription.
 */
public class DeactivateClickListener implements View.OnClickListener {
    public final BillingInfoFragment fragment;

    public DeactivateClickListener(BillingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BillingInfoFragment.callLoadCancellationSurvey(fragment);
    }
}
