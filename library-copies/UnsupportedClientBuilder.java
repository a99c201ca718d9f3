/*
 * Api client builder whose buildClient ignores every argument and throws NoSuchMethodError, so any
 * attempt to build a client through it fails.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Client builder that cannot build a client; it always throws.
 */
public final class UnsupportedClientBuilder
        extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            final Context context, final Looper looper, final ClientSettings clientSettings,
            final Object options, final GoogleApiClient.ConnectionCallbacks callbacks,
            final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // NoSuchMethodError is an Error, not an Exception, so catch blocks for Exception do not
        // stop it.
        throw new NoSuchMethodError();
    }
}
