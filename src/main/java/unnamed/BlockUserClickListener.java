/*
 * On click, dismisses the block-user dialog first and then calls buttonClicked on the dialog's
 * no-click listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.BottomDialogBlockUser;

public class BlockUserClickListener implements View.OnClickListener {
    public final BottomDialogBlockUser dialog;

    public BlockUserClickListener(BottomDialogBlockUser callDialog){
        this.dialog=callDialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        // Without the null check a dialog built with no no-click listener would throw here.
        if(BottomDialogBlockUser.getNoClickListener(dialog)!=null)
            BottomDialogBlockUser.getNoClickListener(dialog).buttonClicked();

    }
}
