package com.txusballesteros.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the FitChart library (not served by any registry): a ring with an arc from the top,
 * clockwise, covering the share of the value between min and max.
 */
public class FitChart extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float minValue;
    private float maxValue = 100;
    private float value;

    public FitChart(Context context) {
        this(context, null);
    }

    public FitChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and colours are fixed here, and attrs only reach View; the library reads
        // them from its XML attributes.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{track, arc}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
        }
        arc.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(0xFFE0E0E0);
        arc.setColor(0xFF2196F3);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * The arc jumps straight to the new value on the next draw, while the library animates the
     * change.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = track.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(bounds, 0, 360, false, track);
        float range = maxValue - minValue;
        float share = range <= 0 ? 0 : Math.max(0, Math.min(1, (value - minValue) / range));
        if (share > 0) canvas.drawArc(bounds, -90, 360 * share, false, arc);
    }
}
