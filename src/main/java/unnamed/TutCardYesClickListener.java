package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.tutorial.DialogTutComplateCard;

/**
 * Yes, fill the card from the profile: the dialog closes and its listener gets R.string.yes (only R.string.yes asks for the
 * profile to be filled in).
 */
public class TutCardYesClickListener implements View.OnClickListener {
    public final DialogTutComplateCard dialog;

    public TutCardYesClickListener(DialogTutComplateCard dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.yesClickListener != null) {
            dialog.yesClickListener.buttonClicked(R.string.yes);
        }
    }
}
