/*
 * Shows a web-view dialog with a fixed title and a fixed page address each time the button is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.BecomeAffiliate;
import com.brideza.enterprise.dialogs.DialogWebView;

/**
 * Shows the income disclosure statement (the legal page's terms5 section).
 */
public class IncomeStatementClickListener implements View.OnClickListener {
    public final BecomeAffiliate activity;

    public IncomeStatementClickListener(BecomeAffiliate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, not reused.
        DialogWebView dialog = new DialogWebView(activity, "Income Disclosure Statement",
                "https://sampleco.example/legal#terms5");
        dialog.show();
    }
}
