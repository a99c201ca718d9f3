/*
 * When the confirm dialog reports entered data, moves input focus to the view that
 * AddNewIntro.getFocusView returns for the held activity.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class AddNewIntroDialogListener implements DialogConfirm.clickListener {
    public final AddNewIntro intro;

    public AddNewIntroDialogListener(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void dataEntered(DialogFragment fragment) {
        AddNewIntro.getFocusView(intro).requestFocus();
    }
}
