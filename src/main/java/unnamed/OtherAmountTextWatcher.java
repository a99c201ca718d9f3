/*
 * Text watcher for the redeem screen's custom-amount field. Each completed edit calls
 * refreshRedeemState on the activity, passing nothing from the Editable. The before and on-change
 * hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.RedeemActivity;

/**
 * The custom amount changed: Redeem is re-checked against the minimum and the balance.
 */
public class OtherAmountTextWatcher implements TextWatcher {
    public final RedeemActivity activity;

    public OtherAmountTextWatcher(RedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshRedeemState();
    }
}
