/*
 * Accessibility delegate for a bottom-sheet dialog that advertises action 1048576 and a
 * dismissable node only while dialog field d is true. Performing that action then cancels the
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (this.dialog.d) {
            info.addAction(1048576);
            info.setDismissable(true);
            return;
        }
        // When d is false the node is explicitly marked not dismissable and gets no extra action.
        info.setDismissable(false);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Both the action id and d must match. Any other action, or the same one while d is false,
        // falls through to the default handling.
        if (action == 1048576 && this.dialog.d) {
            this.dialog.cancel();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
