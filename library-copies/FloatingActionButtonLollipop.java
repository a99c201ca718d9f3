/*
 * Implements floating action button elevation and background for API 21 and above using platform
 * elevation, translationZ and ripple drawables. animateElevation installs a StateListAnimator that
 * drives the view's elevation and translationZ per state; on API 21 it does not, and
 * updateTranslationForState sets both values directly on each state change. applyBackground builds
 * the tinted shape, an optional border layer and the ripple. When compat padding is on,
 * setPaddedBackground wraps that ripple in an inset, and computePadding sizes the inset from the
 * largest shadow.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CircularBorderDrawable;
import com.google.android.material.internal.CircularBorderDrawableLollipop;
import com.google.android.material.internal.VisibilityAwareImageButton;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowDrawableWrapper;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(value = 21)
public class FloatingActionButtonLollipop extends ExpandableView {
    public InsetDrawable insetDrawable;

    public FloatingActionButtonLollipop(VisibilityAwareImageButton visibilityAwareImageButton, ShadowViewDelegate shadowViewDelegate) {
        super(visibilityAwareImageButton, shadowViewDelegate);
    }

    @NonNull
    public final Animator createElevationAnimator(float elevation, float targetZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0L))
                .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, targetZ).setDuration(100L));
        set.setInterpolator(interpolator);
        return set;
    }

    @Override
    public void animateElevation(float restingZ, float focusedZ, float pressedZ) {
        if (Build.VERSION.SDK_INT == 21) // on API 21 elevation is applied per state in updateTranslationForState
            view.refreshDrawableState();
        else {
            // StateListAnimator runs the first state spec that matches, so pressed is added before
            // focused, hovered and enabled, and a button that is both pressed and focused rises to
            // pressedZ.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(pressedState, createElevationAnimator(restingZ, pressedZ));
            stateListAnimator.addState(focusedState, createElevationAnimator(restingZ, focusedZ));
            stateListAnimator.addState(hoveredState, createElevationAnimator(restingZ, focusedZ));
            stateListAnimator.addState(enabledState, createElevationAnimator(restingZ, focusedZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animations = new ArrayList<>();
            // The default state resets elevation at once, then animates translationZ back to zero;
            // on API 22 to 24 a 100 ms step that animates translationZ to its current value plays
            // first.
            animations.add(ObjectAnimator.ofFloat(view, "elevation", restingZ).setDuration(0L));
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 22 && sdk <= 24)
                animations.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100L));
            animations.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0.0F).setDuration(100L));
            set.playSequentially(animations.toArray(new Animator[]{}));
            set.setInterpolator(interpolator);
            stateListAnimator.addState(defaultState, set);
            // A disabled button gets zero elevation and zero translationZ.
            stateListAnimator.addState(disabledState, createElevationAnimator(0.0F, 0.0F));
            view.setStateListAnimator(stateListAnimator);
        }
        // Compat padding depends on elevation, so it is recomputed after the elevation setup
        // changes.
        if (shadowViewDelegate.isCompatPaddingEnabled())
            updateCompatPadding();
    }

    @Override
    public void applyBackground(ColorStateList tint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth) {
        // The shape drawable is wrapped so DrawableCompat tinting applies to it; a null tint mode
        // leaves the wrapper's default mode in place.
        shapeDrawable = DrawableCompat.wrap(createContentDrawable());
        DrawableCompat.setTintList(shapeDrawable, tint);

        if (tintMode != null)
            DrawableCompat.setTintMode(shapeDrawable, tintMode);
        Drawable contentBackground;
        // With a positive border width the border layer is drawn beneath the tinted shape;
        // otherwise shadowLayer is cleared, so no border from an earlier call remains.
        if (borderWidth > 0) {
            shadowLayer = createShadowLayer(borderWidth, tint);
            contentBackground = new LayerDrawable(new Drawable[]{shadowLayer, shapeDrawable});
        } else {
            contentBackground = shapeDrawable;
            shadowLayer = null;
        }
        // The ripple uses the content as its background with a null mask, and it becomes the
        // view's background.
        rippleDrawable = new RippleDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), contentBackground, null);
        backgroundDrawable = rippleDrawable;
        shadowViewDelegate.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public void computePadding(Rect rect) {
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            // Padding is sized for the tallest shadow, the current elevation plus the pressed
            // translation, and rounded up so a fractional pixel is not cut off; left matches right
            // and top matches bottom.
            float radius = shadowViewDelegate.getRadius();
            float maxShadowSize = getElevation() + pressedTranslationZ;
            int horizontalPadding = (int) Math.ceil(ShadowDrawableWrapper.calculateHorizontalPadding(maxShadowSize, radius, false));
            int verticalPadding = (int) Math.ceil(ShadowDrawableWrapper.calculateVerticalPadding(maxShadowSize, radius, false));
            rect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        } else
            rect.set(0, 0, 0, 0);
    }

    @Override
    public void updateTranslationForState(int[] stateSet) {
        // On other API levels the StateListAnimator already handles state changes, so nothing
        // happens here.
        if (Build.VERSION.SDK_INT == 21) { // API 21 has no StateListAnimator set, see animateElevation
            // Pressed takes priority over focused or hovered, and a disabled button drops to zero
            // elevation and zero translation.
            if (view.isEnabled()) {
                view.setElevation(restingElevation);
                if (view.isPressed())
                    view.setTranslationZ(pressedTranslationZ);
                else if (view.isFocused() || view.isHovered())
                    view.setTranslationZ(focusedTranslationZ);
                else
                    view.setTranslationZ(0.0F);
            } else {
                view.setElevation(0.0F);
                view.setTranslationZ(0.0F);
            }
        }
    }

    @Override
    public void setRippleColor(ColorStateList rippleColor) {
        // Falls back to the superclass when the field holds no RippleDrawable, including when it
        // is null.
        if (rippleDrawable instanceof RippleDrawable)
            ((RippleDrawable) rippleDrawable).setColor(RippleUtils.convertToRippleDrawableColor(rippleColor));
        else
            super.setRippleColor(rippleColor);
    }

    @Override
    public void setPaddedBackground(Rect rect) {
        Drawable paddedDrawable;
        // The inset keeps the ripple inside the padding computed for the shadow; without compat
        // padding the ripple is set unchanged.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            insetDrawable = new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
            paddedDrawable = insetDrawable;
        } else
            paddedDrawable = rippleDrawable;
        shadowViewDelegate.setBackgroundDrawable(paddedDrawable);
    }

    @Override
    public float getElevation() {
        return view.getElevation();
    }

    @Override
    public void onCompatShadowChanged() {
    }

    @Override
    public CircularBorderDrawable createBorderDrawable() {
        return new CircularBorderDrawableLollipop();
    }

    @Override
    public GradientDrawable createShapeDrawable() {
        return new StatefulGradientDrawable();
    }

    @Override
    public void onCompatPaddingChanged() {
        updateCompatPadding();
    }

    @Override
    public boolean shouldAddPadding() {
        return false;
    }

    /**
     * Reports itself as stateful, so the view passes drawable state changes to it and a
     * state-based tint list can update.
     */
    static class StatefulGradientDrawable extends GradientDrawable {
        public StatefulGradientDrawable() {
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }
}
