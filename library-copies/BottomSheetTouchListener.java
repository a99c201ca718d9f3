/*
 * Touch listener holding a bottom sheet dialog; onTouch returns true for every event, so each
 * touch it receives is reported as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetTouchListener implements View.OnTouchListener {

    public final BottomSheetDialog dialog;

    public BottomSheetTouchListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
