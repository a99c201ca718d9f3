/*
 * Click handler that dismisses the web link selector dialog it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogWebLinkSelector;

public class WebLinkDialogDismissListener implements View.OnClickListener
{
    public final DialogWebLinkSelector dialog;

    public WebLinkDialogDismissListener(DialogWebLinkSelector dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
