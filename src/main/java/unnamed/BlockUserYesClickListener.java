package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.BottomDialogBlockUser;

/**
 * Yes closes the sheet, then tells the yes listener when one is set.
 */
public class BlockUserYesClickListener implements View.OnClickListener {
    public final BottomDialogBlockUser dialog;

    public BlockUserYesClickListener(BottomDialogBlockUser dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (BottomDialogBlockUser.getYesHandler(dialog) != null)
            BottomDialogBlockUser.getYesHandler(dialog).buttonClicked();
    }
}
