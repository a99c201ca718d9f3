/*
 * Click handler that opens a DialogWebLink filled in with the screen's current website links and
 * card. It attaches a WebLinkDataEnteredListener that holds this listener, and through it the
 * AddNewVBC screen, before showing the dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogWebLink;

public class AddNewVBCWebLinkClickListener implements View.OnClickListener {

    public final AddNewVBC vbc;

    public AddNewVBCWebLinkClickListener(AddNewVBC vbc) {
        this.vbc = vbc;
    }

    @Override
    public void onClick(View view) {
        DialogWebLink dialog = new DialogWebLink(vbc, vbc.getString(R.string.website_link), "link", AddNewVBC.getWebsiteLinks(vbc), AddNewVBC.getCard(vbc));
        dialog.setDataEnteredListener(new WebLinkDataEnteredListener(this));
        dialog.show();
    }
}
