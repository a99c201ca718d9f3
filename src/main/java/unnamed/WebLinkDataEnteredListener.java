package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.model.CardWebsiteItem;

import java.util.List;

/**
 * The entered website links replace the card's website links; the label shows the first one plus
 * a count of the rest.
 */
public class WebLinkDataEnteredListener implements DialogWebLink.DataEnteredListener {
    public final AddNewVBCWebLinkClickListener host;

    public WebLinkDataEnteredListener(AddNewVBCWebLinkClickListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(List<CardWebsiteItem> websites) {
        AddNewVBC activity = host.vbc;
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
