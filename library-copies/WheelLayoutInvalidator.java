/*
 * A Runnable that asks the given wheel to invalidate its items layout, passing false, each time it
 * runs.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;

public class WheelLayoutInvalidator implements Runnable {
    @Override
    public void run() {
        this.wheel.invalidateItemsLayout(false);
    }
    public final AbstractWheel wheel;

    public WheelLayoutInvalidator(AbstractWheel abstractWheel) {
        this.wheel = abstractWheel;
    }
}
