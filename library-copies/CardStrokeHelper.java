/*
 * Draws a rounded stroke border over a material card and widens the card's content padding by the
 * stroke width. Color and width come from styled attributes or from the setters. Every change
 * rebuilds the foreground drawable, and width changes also redo the padding.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class CardStrokeHelper {
    // The value -1 means no stroke color; the foreground is then drawn with no stroke.
    public int strokeColor;
    // In pixels; 0 when the attribute is absent.
    public int strokeWidth;
    public final MaterialCardView card;

    public CardStrokeHelper(MaterialCardView paramMaterialCardView) {
        this.card = paramMaterialCardView;
    }

    public final Drawable createForegroundDrawable() {
        GradientDrawable localGradientDrawable = new GradientDrawable();
        // The radius is copied when the drawable is created, so later radius changes show only
        // after the foreground is rebuilt.
        localGradientDrawable.setCornerRadius(this.card.getRadius());
        if (this.strokeColor != -1) {
            localGradientDrawable.setStroke(this.strokeWidth, this.strokeColor);
        }
        return localGradientDrawable;
    }

    public final void updateContentPadding() {
        int i = this.card.getContentPaddingLeft();
        int j = this.strokeWidth;
        int k = this.card.getContentPaddingTop();
        int m = this.strokeWidth;
        int n = this.card.getContentPaddingRight();
        int i1 = this.strokeWidth;
        int i2 = this.card.getContentPaddingBottom();
        int i3 = this.strokeWidth;
        // Adds the width on top of whatever padding the card has now, e.g. left padding 8 with
        // width 2 becomes 10.
        this.card.setContentPadding(i + j, k + m, n + i1, i2 + i3);
    }

    @ColorInt
    public int getStrokeColor() {
        return this.strokeColor;
    }

    @Dimension
    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public void loadFromAttributes(TypedArray paramTypedArray) {
        // Missing attributes give color -1 (no stroke) and width 0.
        this.strokeColor = paramTypedArray.getColor(R.styleable.MaterialCardView_strokeColor, -1);
        this.strokeWidth = paramTypedArray.getDimensionPixelSize(R.styleable.MaterialCardView_strokeWidth, 0);
        updateForeground();
        updateContentPadding();
    }

    public void setStrokeColor(@ColorInt int paramInt) {
        this.strokeColor = paramInt;
        // Color alone does not change padding, so only the foreground is rebuilt.
        updateForeground();
    }

    public void setStrokeWidth(@Dimension int paramInt) {
        this.strokeWidth = paramInt;
        updateForeground();
        updateContentPadding();
    }

    public void updateForeground() {
        this.card.setForeground(createForegroundDrawable());
    }
}
