package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewContact;

/**
 * Plus/minus on a web site row: the first row's plus adds an empty row, the minus on a later row
 * removes that row.
 */
public class WebSitePlusListener implements View.OnClickListener {
    public final AddNewContact activity;
    public final boolean addFeatures;
    public final View rowView;

    public WebSitePlusListener(AddNewContact activity, boolean addFeatures, View rowView) {
        this.activity = activity;
        this.addFeatures = addFeatures;
        this.rowView = rowView;
    }

    @Override
    public void onClick(View v) {
        if (addFeatures) {
            activity.addWebSiteField("", false, false);
        } else {
            activity.linearWebSite.removeView(rowView);
        }
    }
}
