/*
 * Font-loading callback that updates a TextAppearance and a TextPaint and then forwards the
 * outcome to a wrapped callback. On failure it runs the static TextAppearance.a helpers on the
 * appearance and passes the reason on.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearance;

public class TextAppearanceFontCallback extends ResourcesCompat.FontCallback {
	public final TextAppearance appearance;
	public final TextPaint paint;
	public final ResourcesCompat.FontCallback callback;

	public TextAppearanceFontCallback(TextAppearance appearance, TextPaint paint, ResourcesCompat.FontCallback callback) {
		this.appearance = appearance;
		this.paint = paint;
		this.callback = callback;
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
		TextAppearance.a(appearance);
		TextAppearance.a(appearance, true);
		callback.onFontRetrievalFailed(reason);
	}

	/**
	 * Called when the font is retrieved.
	 * @param typeface The returned Typeface
	 */
	@Override
	public void onFontRetrieved(@NonNull Typeface typeface) {
		// Typeface.create derives a variant with the appearance's textStyle, while the paint
		// update below receives the unstyled typeface.
		TextAppearance.a(appearance, Typeface.create(typeface, appearance.textStyle));
		appearance.updateTextPaintMeasureState(paint, typeface);
		TextAppearance.a(appearance, true);
		// The wrapped callback is called last, after the appearance and the paint have been
		// updated.
		callback.onFontRetrieved(typeface);
	}
}
