/*
 * Builds the sign-in API client. It casts the options object to SignInOptions, uses
 * SignInOptions.DEFAULT when none was given, and constructs a SignInClientImpl with the context,
 * looper, settings and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object signInOptions, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        SignInOptions signInOptions2 = (SignInOptions) signInOptions;
        // A null options argument is replaced here, so SignInClientImpl never receives null
        // options.
        if (signInOptions2 == null) {
            signInOptions2 = SignInOptions.DEFAULT;
        }
        return new SignInClientImpl(context, looper, true, clientSettings, signInOptions2, callbacks, failedListener);
    }
}
