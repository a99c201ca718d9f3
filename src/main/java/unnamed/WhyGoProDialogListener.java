package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.dialogs.DialogWhyGoPrp;
import com.brideza.enterprise.fragment.BillingInfoFragment;

/**
 * Shows a new "why go pro" dialog over the billing fragment's activity each time its view is
 * clicked.
 */
public class WhyGoProDialogListener implements View.OnClickListener {
    public final BillingInfoFragment fragment;

    public WhyGoProDialogListener(BillingInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new DialogWhyGoPrp(fragment
                .getActivity());
        // A transparent window background leaves only the dialog's own layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
    }
}
