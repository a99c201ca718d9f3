/*
 * Reports a CheckableImageButton's checked state to accessibility services, both in the events it
 * sends and in the node info built for it.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

public class CheckableAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageButton checkableButton;

    public CheckableAccessibilityDelegate(CheckableImageButton checkableButton) {
        this.checkableButton = checkableButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Runs after the base call, so the button's current state is the last checked value
        // written to the event.
        event.setChecked(checkableButton.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Marking the node checkable lets services announce the checked value that is set right
        // after it.
        info.setCheckable(true);
        info.setChecked(checkableButton.isChecked());
    }
}
