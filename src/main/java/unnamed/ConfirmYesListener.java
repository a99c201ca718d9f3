package unnamed;

import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * The intro is sent as it is although it is longer than 160 characters: an edited intro is
 * updated, a new one posted.
 */
public class ConfirmYesListener implements DialogConfirm.clickListener {
    public final AddNewIntro intro;

    public ConfirmYesListener(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void dataEntered(DialogFragment dFrag) {
        if (AddNewIntro.isEditMode(intro))
            AddNewIntro.callUpdateIntro(intro);
        else
            AddNewIntro.callPostNewIntro(intro);
    }
}
