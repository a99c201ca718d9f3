/*
 * Adds a link row to DialogWebLink. For link and video types, every row after the first is gated
 * by Global.isPremiumVbc.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogWebLink;

public class WebLinkAddClickListener implements View.OnClickListener {
    public final DialogWebLink webLinkDialog;

    public WebLinkAddClickListener(DialogWebLink webLinkDialog) {
        this.webLinkDialog = webLinkDialog;
    }

    @Override
    public void onClick(View v) {
        // An empty container always gets its first row. After that, type "link", "youtube" or
        // "vimeo" needs isPremiumVbc to return true, each type with its own message. With type
        // "vimeo", two rows and false, the click adds nothing; other types skip both checks.
        if (DialogWebLink.getLinkContainer(webLinkDialog).getChildCount() > 0 && DialogWebLink.getType(webLinkDialog).equals("link") && !Global.isPremiumVbc(DialogWebLink.getActivity(webLinkDialog), "Adding additional website links to your Vantro Card is a Pro Feature. Upgrade to Pro today! Click to learn more."))
            return;

        if (DialogWebLink.getLinkContainer(webLinkDialog).getChildCount() > 0 && (DialogWebLink.getType(webLinkDialog).equals("youtube") || DialogWebLink.getType(webLinkDialog).equals("vimeo")) && !Global.isPremiumVbc(DialogWebLink.getActivity(webLinkDialog), "Adding additional videos to your Vantro Card is a Pro Feature. Upgrade to Pro today! Click to learn more."))
            return;

        DialogWebLink.addRowForLink(webLinkDialog, true);
    }
}
