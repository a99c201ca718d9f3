/*
 * On click, clears the dialog's remind-after-open flag and switches its layout: the header and the
 * reminder button become visible, and the reminder layout is hidden with GONE, so it takes no
 * space.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogOkSendVBC;

public class SendVbcClickListener implements View.OnClickListener {
    public final DialogOkSendVBC dialog;

    public SendVbcClickListener(DialogOkSendVBC vbc) {
        super();
        dialog = vbc;
    }

    @Override
    public void onClick(View v) {
        DialogOkSendVBC.setRemindAfterOpen(dialog, false);
        DialogOkSendVBC.getHeaderLayout(dialog).setVisibility(View.VISIBLE);
        DialogOkSendVBC.getReminderButton(dialog).setVisibility(View.VISIBLE);
        DialogOkSendVBC.getReminderLayout(dialog).setVisibility(View.GONE);
    }
}
