/*
 * Drawable.ConstantState whose newDrawable returns EmptyDrawable.getInstance() and which reports
 * no changing configurations; the marker constructor only chains to the no-argument one.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class EmptyConstantState extends Drawable.ConstantState {
    public EmptyConstantState() {
    }

    public EmptyConstantState(ConstantStateMarker marker) {
        this();
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return EmptyDrawable.getInstance();
    }
}
