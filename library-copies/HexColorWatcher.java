/*
 * Keeps a ColorChooserDialog in step with its hex text field: each text change is parsed as a
 * colour, falling back to black when it cannot be parsed. The resulting value is then split into
 * its alpha, red, green and blue channels, and each channel is pushed into the matching progress
 * control.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.afollestad.materialdialogs.color.ColorChooserDialog;

import java.util.Locale;

/**
 * Listens to change of hex EditText then updates any relevant components in dialog.
 */
public class HexColorWatcher implements TextWatcher {

    public final ColorChooserDialog dialog;

    public HexColorWatcher(ColorChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The typed text has no leading "#", so one is added; "FF8000" becomes "#FF8000", an
            // opaque colour with alpha 255, red 255, green 128 and blue 0.
            ColorChooserDialog.c(dialog, Color.parseColor("#" + s.toString()));
        } catch (IllegalArgumentException e) {
            // Color.parseColor throws IllegalArgumentException for partial input such as "12" or
            // an empty field, so half-typed text shows as black instead of crashing.
            ColorChooserDialog.c(dialog, Color.BLACK);
        }
        ColorChooserDialog.b(dialog).setBackgroundColor(ColorChooserDialog.v(dialog));
        // The alpha control and its text label are only updated while that view is visible; the
        // label is formatted with Locale.US so the digits do not depend on the device locale.
        if (ColorChooserDialog.c(dialog).getVisibility() == View.VISIBLE) {
            int alpha = Color.alpha(ColorChooserDialog.v(dialog));
            ColorChooserDialog.c(dialog).setProgress(alpha);
            ColorChooserDialog.d(dialog).setText(String.format(Locale.US, "%d", alpha));
        }
        int red = Color.red(ColorChooserDialog.v(dialog));
        ColorChooserDialog.e(dialog).setProgress(red);
        int green = Color.green(ColorChooserDialog.v(dialog));
        ColorChooserDialog.f(dialog).setProgress(green);
        int blue = Color.blue(ColorChooserDialog.v(dialog));
        ColorChooserDialog.g(dialog).setProgress(blue);
        ColorChooserDialog.a(dialog, false);
        ColorChooserDialog.a(dialog, -1);
        ColorChooserDialog.b(dialog, -1);
        ColorChooserDialog.a(dialog);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
