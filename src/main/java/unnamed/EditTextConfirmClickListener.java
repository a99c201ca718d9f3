/*
 * Confirm button handler for DialogEditText: it dismisses the dialog first, then, only when a
 * listener is registered, passes that listener the edit text's current contents as a string.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogEditText;

public class EditTextConfirmClickListener implements View.OnClickListener
{
    public final DialogEditText dialog;

    public EditTextConfirmClickListener(DialogEditText dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (DialogEditText.getListener(dialog) != null)
        {
            DialogEditText.getListener(dialog).buttonClicked(DialogEditText.getEditText(dialog).getText().toString());
        }
    }
}
