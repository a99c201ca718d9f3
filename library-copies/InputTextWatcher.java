/*
 * Reacts to every edit of a MaterialDialog input field. It turns the positive button on or off for
 * empty text, refreshes the min/max indicator and, if the builder asks for it, calls the input
 * callback on every keystroke.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class InputTextWatcher implements TextWatcher {
	public final MaterialDialog dialog;

	public InputTextWatcher(MaterialDialog dialog) {
		this.dialog = dialog;
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.toString().length();
		MaterialDialog.Builder builder = dialog.builder;
		boolean emptyDisabled = false;
		// When empty input is not allowed, clearing the field gives length 0, so the positive
		// button is disabled and the indicator gets (0, true); when empty input is allowed, the
		// flag stays false.
		if (!builder.inputAllowEmpty) {
			emptyDisabled = length == 0;
			dialog.getActionButton(DialogAction.POSITIVE).setEnabled(!emptyDisabled);
		}
		dialog.invalidateInputMinMaxIndicator(length, emptyDisabled);
		builder = dialog.builder;
		if (builder.alwaysCallInputCallback)
			builder.inputCallback.onInput(dialog, s);
	}

	@Override public void afterTextChanged(Editable s) {
	}
}
