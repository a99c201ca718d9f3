package unnamed;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.chip.Chip;

/**
 * Re-applies the chip's text and relayouts it once the font is retrieved.
 */
public class ChipFontCallback extends ResourcesCompat.FontCallback {
    public final Chip chip;

    public ChipFontCallback(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface) {
        // Setting the same text again makes the chip measure with the new font, then requestLayout
        // and invalidate redraw it.
        chip.setText(chip.getText());
        chip.requestLayout();
        chip.invalidate();
    }

    /**
     * On failure the chip keeps its current font.
     */
    @Override
    public void onFontRetrievalFailed(int reason) {
        // nothing to do on failure
    }
}
