/*
 * Tracks a hide animation for its owner. Start makes the view visible and records this animator on
 * the owner. A normal end clears that state, sets the view to GONE or INVISIBLE and notifies the
 * listener. A cancel sets a flag so that the end callback, which Android still delivers after a
 * cancel, resets the state but skips hiding and notifying.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableView owner;
    public final boolean goneWhenHidden;
    public final ExpandableView.AnimationCallback listener;
    /**
     * Reset on each start, so a listener reused for a later run does not stay canceled.
     */
    public boolean canceled;

    public VisibilityAnimatorListener(ExpandableView owner, boolean goneWhenHidden, ExpandableView.AnimationCallback listener) {
        this.owner = owner;
        this.goneWhenHidden = goneWhenHidden;
        this.listener = listener;
    }

    @Override public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override public void onAnimationEnd(Animator animation) {
        ExpandableView expandableView = owner;
        // Cleared on every end, canceled or not, so the owner does not keep a finished animator.
        expandableView.animState = 0;
        expandableView.currentAnimator = null;
        if (!canceled) {
            // goneWhenHidden picks GONE, which frees the view's layout space, over INVISIBLE,
            // which keeps it.
            owner.view.internalSetVisibility(goneWhenHidden ? View.GONE : View.INVISIBLE, goneWhenHidden);
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    @Override public void onAnimationStart(Animator animation) {
        // Made visible first, so the animation can be seen even if the view was hidden before.
        owner.view.internalSetVisibility(View.VISIBLE, goneWhenHidden);
        ExpandableView expandableView = owner;
        expandableView.animState = 1;
        expandableView.currentAnimator = animation;
        canceled = false;
    }
}
