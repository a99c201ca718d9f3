/*
 * Static helpers for API 21+ views: one sets a bounds outline, one builds an elevation
 * StateListAnimator driven by lift states, and one loads an animator from the stateListAnimator
 * attribute.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

@RequiresApi(21)
public class ViewElevationHelper {

  /**
   * Holds a single attribute, so index 0 of the TypedArray refers to stateListAnimator.
   */
  public static final int[] STATE_LIST_ANIM_ATTRS = new int[] {android.R.attr.stateListAnimator};

  public static void setBoundsOutline(View view) {
    // Uses the view's rectangular bounds as its outline, which the system uses to cast the
    // elevation shadow.
    view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
  }

  public static void applyAnimatedElevation(View view, float elevation) {
    int animationDuration =
        view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
    StateListAnimator stateListAnimator = new StateListAnimator();
    // Enabled, liftable but not lifted: animate to zero elevation
    int[] liftableNotLiftedState =
        new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted};
    ObjectAnimator elevationAnim = ObjectAnimator.ofFloat(view, "elevation", 0f);

    // StateListAnimator applies the first state set that matches, so this more specific set must
    // come before the plain enabled set. Otherwise enabled liftable views would never drop to
    // zero.
    stateListAnimator.addState(liftableNotLiftedState, elevationAnim.setDuration(animationDuration));

    // Any other enabled state: animate to the given elevation
    int[] enabledState = {android.R.attr.state_enabled};

      ObjectAnimator animator = ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(animationDuration);

    stateListAnimator.addState(enabledState, animator);
    // All remaining states: zero elevation without animation
    int[] noneLiftableState = new int[0];

      ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0);
      stateListAnimator.addState(noneLiftableState, animator2);

    view.setStateListAnimator(stateListAnimator);
  }

  public static void loadStateListAnimator(
      View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    Context context = view.getContext();
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context, attrs, STATE_LIST_ANIM_ATTRS, defStyleAttr, defStyleRes);
    try {
      // Replaces the view's animator only when the attribute is set, so a view without it keeps
      // its current animator.
      if (a.hasValue(0)) {
        view.setStateListAnimator(
            AnimatorInflater.loadStateListAnimator(
                context, a.getResourceId(0, 0)));
      }
    } finally {
      // The finally block recycles the TypedArray even when inflating the animator throws.
      a.recycle();
    }
  }
}
