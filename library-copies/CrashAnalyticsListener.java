/*
 * Forwards analytics connector messages to a background task for message id 3 only. The event
 * name, timestamp and nested params bundle are read from the message bundle and passed, with the
 * application context and logger, to a zzd runnable on the given executor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.crash.zzd;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crash.FirebaseCrash;

import java.util.concurrent.ExecutorService;

public final class CrashAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public final Context appContext;
    public final ExecutorService executor;
    public final FirebaseCrash.zza logger;

    public CrashAnalyticsListener(@NonNull Context context, @NonNull ExecutorService executorService, @Nullable FirebaseCrash.zza logger) {
        this.appContext = context.getApplicationContext();
        this.executor = executorService;
        this.logger = logger;
    }

    public final void onMessageTriggered(int i, @Nullable Bundle bundle) {
        // Any other message id, a null logger or a null bundle is ignored; missing keys read as
        // null or 0.
        if (i == 3 && this.logger != null && bundle != null) {
            String string = bundle.getString("name");
            long j = bundle.getLong("timestampInMillis");
            this.executor.execute(new zzd(this.appContext, this.logger, string, j, bundle.getBundle("params")));
        }
    }
}
