/*
 * Applies links entered in DialogWebLink to an AddNewVBC screen. The list is stored on the
 * activity, and its link field shows the first website plus a count of the rest.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.model.CardWebsiteItem;

import java.util.List;

public class WebsiteEnteredListener implements DialogWebLink.DataEnteredListener {
    public final WebsiteHost layoutAdapterClass;

    public WebsiteEnteredListener(WebsiteHost adapterListener) {
        layoutAdapterClass = adapterListener;
    }

    @Override
    public void dataEntered(List<CardWebsiteItem> websiteItems) {
        AddNewVBC.setYoutubeLinks(layoutAdapterClass.activity, websiteItems);
        // The field is cleared first so that an empty list leaves it blank; e.g. three links show
        // the first URL followed by " +2".
        AddNewVBC.getYoutubeLinkText(layoutAdapterClass.activity).setText("");
        if(websiteItems.size() > 0) {
            AddNewVBC.getYoutubeLinkText(layoutAdapterClass.activity).setText(websiteItems.get(0).website);
        }
        if(websiteItems.size() > 1) {
            String multiLinks = String.valueOf(websiteItems.size() - 1);
            AddNewVBC.getYoutubeLinkText(layoutAdapterClass.activity).append(" +" + multiLinks);
        }
    }
}
