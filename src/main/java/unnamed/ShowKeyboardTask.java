package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.brideza.enterprise.dialogs.DialogCreateTag;

/**
 * Puts the cursor in the tag name and opens the keyboard, once the dialog is laid out.
 */
public class ShowKeyboardTask implements Runnable {
    public final DialogCreateTag dialog;

    public ShowKeyboardTask(DialogCreateTag dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.groupNameEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(dialog.groupNameEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
