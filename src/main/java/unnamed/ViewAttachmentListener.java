/*
 * Listener contract, extending BaseViewListener, that is called with the affected non-null view on
 * attach and on detach.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewAttachmentListener extends BaseViewListener {
    void onViewDetached(@NonNull View view);

    void onViewAttached(@NonNull View view);
}
