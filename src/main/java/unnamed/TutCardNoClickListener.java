package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.tutorial.DialogTutComplateCard;

/**
 * No, keep the card empty: the dialog closes and its listener gets R.string.no (only R.string.yes asks for the
 * profile to be filled in).
 */
public class TutCardNoClickListener implements View.OnClickListener {
    public final DialogTutComplateCard dialog;

    public TutCardNoClickListener(DialogTutComplateCard dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.yesClickListener != null) {
            dialog.yesClickListener.buttonClicked(R.string.no);
        }
    }
}
