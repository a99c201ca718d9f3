/*
 * Holds a BottomSheetBehavior, a view and an int state fixed at construction; each run passes them
 * unchanged to behavior.a, so the call can be posted and run later.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateRunnable implements Runnable {

    public final BottomSheetBehavior behavior;
    public final View view;
    public final int state;

    public BottomSheetStateRunnable(BottomSheetBehavior behavior, View view, int state){
        this.behavior=behavior;
        this.view=view;
        this.state=state;
    }

    @Override
    public void run() {

        behavior.a(view,state);

    }
}
