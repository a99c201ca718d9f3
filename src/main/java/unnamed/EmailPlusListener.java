package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewContact;

/**
 * Plus/minus icon of an email row: the first row (plus) adds an empty row below, any other row
 * (minus) removes itself.
 */
public class EmailPlusListener implements View.OnClickListener {
    public final AddNewContact activity;
    public final boolean addFeatures;
    public final View rowView;

    public EmailPlusListener(AddNewContact activity, boolean addFeatures, View rowView) {
        this.activity = activity;
        this.addFeatures = addFeatures;
        this.rowView = rowView;
    }

    @Override
    public void onClick(View v) {
        if (addFeatures) {
            AddNewContact.callAddEmailField(activity, "", false, false);
        } else {
            AddNewContact.getLinearEmail(activity).removeView(rowView);
        }
    }
}
