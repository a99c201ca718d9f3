package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewContact;

/**
 * Plus/minus on a phone row: the first row's plus adds an empty row, the minus on a later row
 * removes that row.
 */
public class PhoneAddListener implements View.OnClickListener {
    public final AddNewContact activity;
    public final boolean addFeatures;
    public final View rowView;

    public PhoneAddListener(AddNewContact activity, boolean addFeatures, View rowView) {
        this.activity = activity;
        this.addFeatures = addFeatures;
        this.rowView = rowView;
    }

    @Override
    public void onClick(View v) {
        if (addFeatures) {
            activity.addPhoneField("", false, false);
        } else {
            activity.linearPhone.removeView(rowView);
        }
    }
}
