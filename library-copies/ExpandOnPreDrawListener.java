/*
 * One-shot pre-draw listener. Just before the next frame it unregisters itself and compares the
 * behavior's current state, read through ExpandableBehavior.a, with the stored expected state.
 * Only when they match does it report the widget's expanded flag through onExpandedStateChange.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final ExpandableWidget widget;
    public final View view;
    public final int expandedState;
    public final ExpandableBehavior behavior;

    public ExpandOnPreDrawListener(ExpandableBehavior behavior, View dependency, int expandedState, ExpandableWidget widget)
    {
        this.behavior = behavior;
        this.view = dependency;
        this.expandedState = expandedState;
        this.widget = widget;
    }

    @Override
    public boolean onPreDraw()
    {
        // Removing first makes the listener run only once per registration.
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        if (ExpandableBehavior.a(behavior) == expandedState)
        {
            behavior.onExpandedStateChange((View) widget, view, widget.isExpanded(), false);
        }

        // Returning false cancels the current draw pass.
        return false;
    }
}
