/*
 * Turns a successful app-group dialog result into a CreateAppGroupDialog.Result for the caller's
 * callback.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.internal.AppCall;
import com.facebook.share.internal.ResultProcessor;
import com.facebook.share.widget.CreateAppGroupDialog;

public class ShareResultProcessor extends ResultProcessor {

    public final CreateAppGroupDialog dialog;
    public final FacebookCallback callback;

    /**
     * The second argument goes to the superclass; the third is the callback that onSuccess reports
     * to.
     */
    public ShareResultProcessor(CreateAppGroupDialog dialog, FacebookCallback callback, FacebookCallback callback1) {
        super(callback);
        this.dialog = dialog;
        this.callback = callback1;
    }

    @Override
    public void onSuccess(AppCall appCall, Bundle results) {
        // getString returns null when the bundle has no id, and that null is passed on in the
        // result.
        String postId = results.getString("id");
        callback.onSuccess(new CreateAppGroupDialog.Result(postId, null));
    }
}
