/*
 * Focuses the dialog's input field and asks the input method service, reached through the
 * builder's context, to show the soft keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowKeyboardRunnable implements Runnable {

    public final MaterialDialog dialog;
    public final MaterialDialog.Builder builder;

    public ShowKeyboardRunnable(MaterialDialog dialog, MaterialDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run() {
        dialog.getInputEditText().requestFocus();
        InputMethodManager imm =
                (InputMethodManager)
                        builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case only focus is requested.
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(
                    dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
