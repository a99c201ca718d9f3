/*
 * Click handler and result listener in one object for the Vimeo links editor. The click builds a
 * DialogWebLink from the host form's current links and registers this same object to receive the
 * result. dataEntered then stores the list on the form and updates its label.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.model.CardWebsiteItem;

import java.util.List;

/**
 * Opens the Vimeo links editor of either card form; the entered list replaces the card's Vimeo
 * links and the label shows the first one plus a count of the rest. Only one host is set.
 */
public class VimeoLinkClickListener implements View.OnClickListener, DialogWebLink.DataEnteredListener {
    /**
     * Exactly one of vbc and univVbc is non-null; each constructor sets the other to null, and
     * every method branches on vbc != null.
     */
    public final AddNewVBC vbc;
    public final AddNewUnivVBC univVbc;

    public VimeoLinkClickListener(AddNewVBC vbc) {
        this.vbc = vbc;
        this.univVbc = null;
    }

    public VimeoLinkClickListener(AddNewUnivVBC univVbc) {
        this.vbc = null;
        this.univVbc = univVbc;
    }

    @Override
    public void onClick(View v) {
        DialogWebLink dialog;
        if (vbc != null) {
            // The two forms keep their card in differently named fields (cardItem and card) and
            // have their own TYPE_VIMEO constants.
            dialog = new DialogWebLink(vbc, vbc.getString(R.string.vimeo_video_url), AddNewVBC.TYPE_VIMEO, vbc.vimeoLinks, vbc.cardItem);
        } else {
            dialog = new DialogWebLink(univVbc, univVbc.getString(R.string.vimeo_video_url), AddNewUnivVBC.TYPE_VIMEO, univVbc.vimeoLinks, univVbc.card);
        }
        dialog.setDataEnteredListener(this);
        dialog.show();
    }

    @Override
    public void dataEntered(List<CardWebsiteItem> websites) {
        TextView label;
        if (vbc != null) {
            vbc.vimeoLinks = websites;
            label = vbc.vimeoLinkText;
        } else {
            univVbc.vimeoLinks = websites;
            label = univVbc.vimeoLinkText;
        }
        // The label is cleared first, so an empty list leaves it blank. With three links it reads
        // the first URL followed by " +2".
        label.setText("");
        if (websites.size() > 0) {
            label.setText(websites.get(0).website);
        }
        if (websites.size() > 1) {
            label.append(" +" + (websites.size() - 1));
        }
    }
}
