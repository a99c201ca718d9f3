/*
 * Builds and maintains a MaterialButton's background as layered gradient drawables. It uses a
 * ripple-based stack on Lollipop and later, and a tinted two-layer stack before that.
 * loadFromAttributes must run first: it reads insets, corner radius, stroke and colours, builds
 * the background and adds the insets to the button's padding. Each setter then stores its value
 * and pushes it into whichever drawables exist for the current API level. drawStroke paints the
 * outline with strokePaint, inset by the same amounts as the background.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleUtils;

/**
 * Helper class to create and manage the {@link MaterialButton} backgrounds across all API levels.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {
  /**
   * Evaluated once at class load; every branch below picks the ripple or the legacy drawables by
   * this flag.
   */
  public static final boolean IS_LOLLIPOP_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  public final MaterialButton button;
  /**
   * Anti-aliased paint used only by drawStroke. loadFromAttributes and the stroke setters keep its
   * width and colour in line with strokeWidth and strokeColor.
   */
  public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Pixel insets, applied to the background's InsetDrawable, the ripple mask bounds, the stroke
   * rectangle and the button's padding.
   */
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  public int cornerRadius;
  public int strokeWidth;
  @Nullable public PorterDuff.Mode tintMode;
  @Nullable public ColorStateList backgroundTint;
  @Nullable public ColorStateList strokeColor;
  @Nullable public ColorStateList rippleColor;
  /**
   * Only createLegacyBackground sets the normal fields and only createRippleBackground sets the
   * ripple ones, so one group stays null on a given device. The setters test for null before use.
   */
  @Nullable public GradientDrawable normalFill;
  @Nullable public Drawable wrappedNormalFill;
  @Nullable public GradientDrawable normalStroke;
  @Nullable public Drawable wrappedNormalStroke;
  @Nullable public GradientDrawable rippleFill;
  @Nullable public GradientDrawable rippleStroke;
  @Nullable public GradientDrawable rippleMask;

  /**
   * Reused by drawStroke on each call instead of allocating new rectangles.
   */
  public final Rect backgroundBounds = new Rect();
  public final RectF strokeBounds = new RectF();

  /**
   * Set by applySupportBackgroundTint and never cleared in this class.
   */
  public boolean supportBackgroundTintApplied = false;

  public MaterialButtonHelper(MaterialButton button) {
    this.button = button;
  }

  /**
   * Missing dimension attributes default to 0 and a missing tint mode to SRC_IN; the three colour
   * lists may be null.
   */
  public void loadFromAttributes(TypedArray attributes) {
    insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
    insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
    insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
    insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
    cornerRadius = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0);
    strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
    tintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
    backgroundTint =
            MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
    strokeColor =
            MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
    rippleColor =
            MaterialResources.getColorStateList(button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    // The stroke colour is resolved for the button's current drawable state, and is transparent
    // when no list is set.
    int color = strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), 0) : Color.TRANSPARENT;
    strokePaint.setColor(color);

    // Padding is read before setInternalBackground because setting a background can replace the
    // view's padding. The saved values plus the insets are written back afterwards; for example,
    // start padding 16 with insetLeft 6 becomes 22.
    int paddingStart = ViewCompat.getPaddingStart(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = ViewCompat.getPaddingEnd(button);
    int paddingBottom = button.getPaddingBottom();
    button.setInternalBackground(IS_LOLLIPOP_OR_LATER ? createRippleBackground() : createLegacyBackground());
    ViewCompat.setPaddingRelative(
            button,
            paddingStart + insetLeft,
            paddingTop + insetTop,
            paddingEnd + insetRight,
            paddingBottom  + insetBottom);
  }

  /**
   * The comparison is by identity, so an equal but distinct ColorStateList still counts as a
   * change. On Lollipop and later the tint reaches rippleFill through applyTint; before that it
   * goes to the wrapped fill, if one was built.
   */
  public void setSupportBackgroundTintList(@Nullable ColorStateList backgroundTint) {
    if (this.backgroundTint != backgroundTint) {
      this.backgroundTint = backgroundTint;
      if (IS_LOLLIPOP_OR_LATER) {
        applyTint();
      } else if (wrappedNormalFill != null) {
        DrawableCompat.setTintList(wrappedNormalFill, this.backgroundTint);
      }
    }
  }

  @Nullable
  public ColorStateList getSupportBackgroundTintList() {
    return backgroundTint;
  }

  /**
   * A null mode is stored, but before Lollipop it is not pushed to the drawable, which keeps its
   * previous mode.
   */
  public void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode tintMode) {
    if (this.tintMode != tintMode) {
      this.tintMode = tintMode;
      if (IS_LOLLIPOP_OR_LATER) {
        applyTint();
      } else if (wrappedNormalFill != null && this.tintMode != null) {
        DrawableCompat.setTintMode(wrappedNormalFill, this.tintMode);
      }
    }
  }

  public PorterDuff.Mode getSupportBackgroundTintMode() {
    return tintMode;
  }

  public boolean isBackgroundTintApplied() {
    return supportBackgroundTintApplied;
  }

  /**
   * Marks the tint as applied, then routes the stored list and mode through the button's own
   * setters.
   */
  public void applySupportBackgroundTint() {
    supportBackgroundTintApplied = true;
    button.setSupportBackgroundTintList(backgroundTint);
    button.setSupportBackgroundTintMode(tintMode);
  }

  /**
   * Only the fill layer for the current API level changes; before the background is built, the
   * call does nothing.
   */
  public void setBackgroundColor(int color) {
    if (IS_LOLLIPOP_OR_LATER && rippleFill != null) {
      rippleFill.setColor(color);
    } else if (!IS_LOLLIPOP_OR_LATER && normalFill != null) {
      normalFill.setColor(color);
    }
  }

  /**
   * The arguments come in the order height, then width. With all insets 4, width 200 and height
   * 48, the mask gets left 4, top 4, right 196 and bottom 44.
   */
  public void updateMaskBounds(int height, int width) {
    if (rippleMask != null) {
      rippleMask.setBounds(insetLeft, insetTop, width - insetRight, height - insetBottom);
    }
  }

  /**
   * Draws only with a canvas, a stroke colour and a positive width, and needs a non-null
   * background. A stroke is centred on its path, so the rectangle is pulled in by half the width
   * plus the inset: bounds starting at 0 with strokeWidth 2 and insetLeft 4 give a left edge of 5.
   * The radius shrinks by the same half width so the outer edge follows cornerRadius.
   */
  public void drawStroke(@Nullable Canvas canvas) {
    if (canvas != null && strokeColor != null && strokeWidth > 0) {
      backgroundBounds.set(button.getBackground().getBounds());
      // Stroke bounds
      strokeBounds.set(
              backgroundBounds.left + (strokeWidth / 2f) + insetLeft,
              backgroundBounds.top + (strokeWidth / 2f) + insetTop,
              backgroundBounds.right - (strokeWidth / 2f) - insetRight,
              backgroundBounds.bottom - (strokeWidth / 2f) - insetBottom);
      // Outside radius minus half the stroke width
      float outsideRadius = cornerRadius - (strokeWidth / 2f);
      canvas.drawRoundRect(strokeBounds, outsideRadius, outsideRadius, strokePaint);
    }
  }

  /**
   * Tints only the fill layer; the stroke layer keeps its own colours. A null mode leaves the
   * drawable's current mode in place.
   */
  public final void applyTint() {
    if (rippleFill != null) {
      DrawableCompat.setTintList(rippleFill, backgroundTint);
      if (tintMode != null) {
        DrawableCompat.setTintMode(rippleFill, tintMode);
      }
    }
  }

  /**
   * Every radius is set as cornerRadius + 0.00001F, matching the create methods, so all layers
   * carry the same value.
   */
  public void setCornerRadius2(int cornerRadius) {
    if (this.cornerRadius != cornerRadius) {
      this.cornerRadius = cornerRadius;
      // All three ripple drawables must exist; otherwise no drawable changes, though the new
      // radius is still stored.
      if (IS_LOLLIPOP_OR_LATER && rippleFill != null && rippleStroke != null && rippleMask != null) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
          // On API 21 also update the drawables currently set on the button.
          getRippleFillGradient().setCornerRadius(cornerRadius + 0.00001F);
          getRippleStrokeGradient().setCornerRadius(cornerRadius + 0.00001F);
        }
        rippleFill.setCornerRadius(cornerRadius + 0.00001F);
        rippleStroke.setCornerRadius(cornerRadius + 0.00001F);
        rippleMask.setCornerRadius(cornerRadius + 0.00001F);
      } else if (!IS_LOLLIPOP_OR_LATER && normalFill != null && normalStroke != null) {
        normalFill.setCornerRadius(cornerRadius + 0.00001F);
        normalStroke.setCornerRadius(cornerRadius + 0.00001F);
        // Only the legacy branch requests a redraw here.
        button.invalidate();
      }
    }
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  /**
   * Compared by identity; the paint colour is resolved for the current state, then the background
   * is rebuilt or invalidated.
   */
  public void setStrokeColor(@Nullable ColorStateList strokeColor) {
    if (this.strokeColor != strokeColor) {
      this.strokeColor = strokeColor;
      int color = strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), 0) : Color.TRANSPARENT;
      strokePaint.setColor(color);
      refreshBackground();
    }
  }

  @Nullable
  public ColorStateList getStrokeColor() {
    return strokeColor;
  }

  /**
   * Updates the paint width and then refreshes the background, which on Lollipop and later
   * rebuilds the whole ripple stack.
   */
  public void setStrokeWidth(int strokeWidth) {
    if (this.strokeWidth != strokeWidth) {
      this.strokeWidth = strokeWidth;
      strokePaint.setStrokeWidth(strokeWidth);
      refreshBackground();
    }
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  /**
   * On Lollipop and later the colour goes directly to the RippleDrawable currently set as
   * background. Before that, the ripple colour tints the stroke layer.
   */
  public void setRippleColor(@Nullable ColorStateList rippleColor) {
    if (this.rippleColor != rippleColor) {
      this.rippleColor = rippleColor;
      if (IS_LOLLIPOP_OR_LATER && (button.getBackground() instanceof RippleDrawable)) {
        ((RippleDrawable) button.getBackground()).setColor(rippleColor);
      } else if (!IS_LOLLIPOP_OR_LATER && wrappedNormalStroke != null) {
        DrawableCompat.setTintList(wrappedNormalStroke, rippleColor);
      }
    }
  }

  @Nullable
  public ColorStateList getRippleColor() {
    return rippleColor;
  }

  /**
   * Builds a white fill tinted through applyTint and a transparent stroke layer with an outline,
   * layered and inset. It also builds an uninset white mask, whose bounds come later from
   * updateMaskBounds. Each call replaces all three ripple fields.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public final Drawable createRippleBackground() {
    rippleFill = new GradientDrawable();
    rippleFill.setCornerRadius(cornerRadius + 0.00001F);
    rippleFill.setColor(Color.WHITE);
    // Must follow the assignment of rippleFill, since applyTint does nothing while that field is
    // null.
    applyTint();
    rippleStroke = new GradientDrawable();
    rippleStroke.setCornerRadius(cornerRadius + 0.00001F);
    rippleStroke.setColor(Color.TRANSPARENT);
    rippleStroke.setStroke(strokeWidth, strokeColor);
    InsetDrawable rippleBackground = insetDrawable(new LayerDrawable(new Drawable[] { rippleFill, rippleStroke }));
    // Set up a mask gradient that can be used to mask ripples.
    rippleMask = new GradientDrawable();
    rippleMask.setCornerRadius(cornerRadius + 0.00001F);
    rippleMask.setColor(Color.WHITE);
    return new ButtonRippleDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), rippleBackground, rippleMask);
  }

  /**
   * The fill is tinted with backgroundTint and the white second layer with rippleColor, through
   * DrawableCompat wrappers; the later setters tint these wrappers.
   */
  public final Drawable createLegacyBackground() {
    normalFill = new GradientDrawable();
    normalFill.setCornerRadius(cornerRadius + 0.00001F);
    normalFill.setColor(Color.WHITE);
    wrappedNormalFill = DrawableCompat.wrap(normalFill);
    DrawableCompat.setTintList(wrappedNormalFill, backgroundTint);
    if (tintMode != null) {
      DrawableCompat.setTintMode(wrappedNormalFill, tintMode);
    }
    normalStroke = new GradientDrawable();
    normalStroke.setCornerRadius(cornerRadius + 0.00001F);
    normalStroke.setColor(Color.WHITE);
    wrappedNormalStroke = DrawableCompat.wrap(normalStroke);
    DrawableCompat.setTintList(wrappedNormalStroke, rippleColor);
    return insetDrawable(new LayerDrawable(new Drawable[] { wrappedNormalFill, wrappedNormalStroke }));
  }

  /**
   * Walks the current background as RippleDrawable, then its layer 0 as InsetDrawable, then its
   * LayerDrawable, then layer 0. A background of any other shape throws ClassCastException.
   */
  @Nullable
  public final GradientDrawable getRippleFillGradient() {
    if (IS_LOLLIPOP_OR_LATER && button.getBackground() != null) {
      RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
      InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
      LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
      return (GradientDrawable) layerDrawable.getDrawable(0);
    }
    return null;
  }

  @Nullable
  public final GradientDrawable getRippleStrokeGradient() {
    if (IS_LOLLIPOP_OR_LATER && button.getBackground() != null) {
      RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
      InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
      LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
      // Same walk as getRippleFillGradient, but returns layer 1, the stroke layer.
      return (GradientDrawable) layerDrawable.getDrawable(1);
    }
    return null;
  }

  /**
   * On Lollipop and later, the stack is rebuilt only once a ripple background exists. The legacy
   * stack draws no outline of its own, so a redraw request is enough there.
   */
  public final void refreshBackground() {
    if (IS_LOLLIPOP_OR_LATER && rippleStroke != null) {
      button.setInternalBackground(createRippleBackground());
    } else if (!IS_LOLLIPOP_OR_LATER) {
      button.invalidate();
    }
  }

  /**
   * Insets are read from the fields at call time.
   */
  public final InsetDrawable insetDrawable(Drawable drawable) {
    return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
  }
}
