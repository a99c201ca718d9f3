package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.BecomeAffiliate;
import com.brideza.enterprise.dialogs.DialogWebView;

/**
 * Shows the member-affiliate agreement (the same page the Legal screen lists) in a web dialog.
 */
public class AffiliateAgreementClickListener implements View.OnClickListener {
    public final BecomeAffiliate activity;

    public AffiliateAgreementClickListener(BecomeAffiliate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogWebView dialog = new DialogWebView(activity, "Sampleco Member-Affiliate Agreement",
                "https://sampleco.example/legal#terms4");
        dialog.show();
    }
}
