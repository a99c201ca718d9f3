/*
 * Completion callback for a web dialog that hands its fragment and the result bundle to the static
 * FacebookDialogFragment.a.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;

public class FacebookDialogCompleteListener implements WebDialog.OnCompleteListener {
    public final FacebookDialogFragment fragment;

    public FacebookDialogCompleteListener(FacebookDialogFragment facebookDialogFragment) {
        fragment = facebookDialogFragment;
    }

    @Override
    public void onComplete(Bundle bundle, FacebookException facebookException) {
        // Only the bundle is passed on; the exception argument does not reach the fragment through
        // this call.
        FacebookDialogFragment.a(fragment, bundle);
    }
}
