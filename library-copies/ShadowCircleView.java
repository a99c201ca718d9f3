/*
 * An ImageView drawing a filled circle background in the given color. On API 21 and up a plain
 * oval is used with elevation supplying the shadow; below that the oval paints its own
 * radial-gradient shadow ring, the measured size grows by the shadow on each side and content is
 * padded inward. It also forwards its own animation start and end to an optional listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public class ShadowCircleView extends ImageView {

    /**
     * Shadow width in pixels, 3.5dp; density 2 gives 7. ShadowOval's constructor writes this same
     * field.
     */
    public int shadowRadius;
    public Animation.AnimationListener animationListener;

    public ShadowCircleView(Context context, int color) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Offsets are in pixels and truncated: at density 2 the shadow sits 0 px right and 3 px
        // down.
        final int shadowXOffset = (int) (0.0f * density);
        final int shadowYOffset = (int) (1.75f * density);
        shadowRadius = (int) (3.5f * density);
        ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4.0f * density);
        } else {
            OvalShape oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);
            // A software layer is needed for setShadowLayer on a shape's paint to render.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        // Color is set after the branch so both kinds of drawable get it.
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    public final boolean supportsElevation() {
        // API 21 is where view elevation is available.
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The listener is optional; with none set only the ImageView handling runs.
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Adds the shadow on both sides: a 40 px measured width with a 7 px shadow becomes 54
            // px.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius*2, getMeasuredHeight() + shadowRadius*2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only recolors a ShapeDrawable background; any other background is left as it is and the
        // base method is not called.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable)getBackground()).getPaint()
                    .setColor(color);
        }
    }

    /**
     * Oval that draws its own shadow; created only below API 21.
     */
    private class ShadowOval extends OvalShape {
        public Paint shadowPaint = new Paint();
        public RadialGradient gradient;

        public ShadowOval(int radius) {
            super();
            shadowRadius = radius;
            // rect() is not yet sized at construction, so onResize rebuilds this gradient with the
            // real width.
            updateGradient((int) rect().width());
        }

        public final void updateGradient(int diameter) {
            // The gradient fades from translucent black to transparent over shadowRadius; diameter
            // 60 and radius 7 center it at 30,30.
            final float centerX = diameter / 2, centerY = centerX, radius = shadowRadius;
            final int shadow = 0x3D000000;
            gradient = new RadialGradient(centerX, centerY, radius, new int[] {shadow, 0x00000000}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowCircleView.this.getWidth();
            final int viewHeight = ShadowCircleView.this.getHeight();
            // The gradient-filled outer circle forms the shadow; the inner circle, shadowRadius
            // smaller, is filled with the background paint, and both use the view's width.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - shadowRadius, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }
}
