/*
 * Handles clicks for BecomeAffiliate: each click runs the static checkInputs on the held activity
 * and calls submitForm only when that check returns true.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.BecomeAffiliate;

public class AffiliateClickListener implements View.OnClickListener{

    public final BecomeAffiliate affiliate;

    public AffiliateClickListener(BecomeAffiliate affiliate) {
        this.affiliate = affiliate;
    }

    @Override
    public void onClick(View v) {
        if(BecomeAffiliate.checkInputs(affiliate)){
            BecomeAffiliate.submitForm(affiliate);
        }
    }
}
