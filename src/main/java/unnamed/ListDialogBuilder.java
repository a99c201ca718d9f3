package unnamed;

import android.widget.TextView;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Single-choice list whose pick is written into a TextView: the item's text as its text, the
 * item's index as its tag (the tag is also where the dialog's preselection is read from).
 */
public class ListDialogBuilder extends SimpleDialog.Builder {
    public final TextView control;

    public ListDialogBuilder(int styleId, TextView control) {
        super(styleId);
        this.control = control;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        SimpleDialog dialog = (SimpleDialog) fragment.getDialog();
        int index = dialog.getSelectedIndex();
        if (index >= 0) {
            control.setText(dialog.getSelectedValue());
            control.setTag(String.valueOf(index));
        }
        super.onPositiveActionClicked(fragment);
    }
}
