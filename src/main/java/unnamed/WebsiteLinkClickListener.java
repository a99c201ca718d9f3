package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.model.CardWebsiteItem;

import java.util.List;

/**
 * Opens the website links editor of the universal card form; the entered list replaces the card's
 * website links and the label shows the first one plus a count of the rest.
 */
public class WebsiteLinkClickListener implements View.OnClickListener, DialogWebLink.DataEnteredListener {
    public final AddNewUnivVBC activity;

    public WebsiteLinkClickListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogWebLink dialog = new DialogWebLink(activity, activity.getString(R.string.website_link), AddNewUnivVBC.TYPE_LINK, activity.websiteLinks, activity.card);
        dialog.setDataEnteredListener(this);
        dialog.show();
    }

    @Override
    public void dataEntered(List<CardWebsiteItem> websites) {
        activity.websiteLinks = websites;
        activity.websiteLinkText.setText("");
        if (websites.size() > 0) {
            activity.websiteLinkText.setText(websites.get(0).website);
        }
        if (websites.size() > 1) {
            activity.websiteLinkText.append(" +" + (websites.size() - 1));
        }
    }
}
