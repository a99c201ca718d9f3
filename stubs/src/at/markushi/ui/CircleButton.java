package at.markushi.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the CircleButton library (not served by any registry): an image button drawn on a
 * filled circle of the colour given by setColor.
 */
public class CircleButton extends ImageView {

    private final GradientDrawable circle = new GradientDrawable();

    public CircleButton(Context context) {
        this(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF1E88E5);
        setBackground(circle);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
        setFocusable(true);
    }

    public void setColor(int color) {
        circle.setColor(color);
        invalidate();
    }
}
