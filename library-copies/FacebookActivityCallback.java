/*
 * Handles an activity result for the Facebook SDK by queueing an ActivityResultTask, with the
 * request code and intent, on the SDK executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

public final class FacebookActivityCallback implements CallbackManagerImpl.Callback {
    public final Context context;

    public FacebookActivityCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean onActivityResult(int requestCode, Intent data) {
        FacebookSdk.getExecutor().execute(new ActivityResultTask(this, requestCode, data));
        // The result is reported as handled at once, before the queued task has run.
        return true;
    }
}
