/*
 * Animator listener that, when an animation ends, passes the stored behavior and null to
 * ExpandableTransformationBehavior.a.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public class ExpandableBehaviorEndListener extends AnimatorListenerAdapter {
  public final ExpandableTransformationBehavior behavior;

  public ExpandableBehaviorEndListener(ExpandableTransformationBehavior behavior) {
    this.behavior = behavior;
  }

  /**
   * Also fires after a cancel, because Animator calls onAnimationEnd following onAnimationCancel.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    ExpandableTransformationBehavior.a(behavior, null);
  }
}
