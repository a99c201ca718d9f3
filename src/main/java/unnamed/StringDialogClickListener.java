/*
 * Click handler that only dismisses the string dialog; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogString;

public class StringDialogClickListener implements View.OnClickListener {
    public final DialogString dialog;

    public StringDialogClickListener(DialogString string) {
        dialog = string;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
