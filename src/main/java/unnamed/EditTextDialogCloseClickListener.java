/*
 * Click handler that closes its DialogEditText when the bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogEditText;

public class EditTextDialogCloseClickListener implements View.OnClickListener {
    public final DialogEditText dialog;

    public EditTextDialogCloseClickListener(DialogEditText d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
