/*
 * Confirmation callback that submits the redemption through the activity of the
 * RedeemConfirmClickListener that created it; the tapped view is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogConfirmRedeem;

/**
 * The redemption was confirmed; it is sent.
 */
public class RedeemConfirmYesListener implements DialogConfirmRedeem.clickListener {
    public final RedeemConfirmClickListener host;

    public RedeemConfirmYesListener(RedeemConfirmClickListener host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(View view) {
        host.activity.submitRedeem();
    }
}
