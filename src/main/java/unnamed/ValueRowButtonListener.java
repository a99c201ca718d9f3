package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogCampaignCustomField;

/**
 * Plus/minus on a value row: the first row's plus adds an empty value row, the minus on a later
 * row removes that row.
 */
public class ValueRowButtonListener implements View.OnClickListener {
    public final DialogCampaignCustomField dialog;
    public final boolean plus;
    public final View row;

    public ValueRowButtonListener(DialogCampaignCustomField dialog, boolean plus, View row) {
        this.dialog = dialog;
        this.plus = plus;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (plus) {
            dialog.addValueRow("", false);
        } else {
            dialog.valuesLayout.removeView(row);
        }
    }
}
