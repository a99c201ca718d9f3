package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogSelectCard;

/**
 * Close (X) button of the card picker: dismisses it without a choice.
 */
public class CloseButtonListener implements View.OnClickListener {
    public final DialogSelectCard dialog;

    public CloseButtonListener(DialogSelectCard dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
