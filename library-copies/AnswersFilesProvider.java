/*
 * Builds an AnswersFilesManager whose events are stored in a GZIP queue file under the file
 * store's files directory, and refuses to run on the main thread. Each call to createFilesManager
 * makes a new event handler, a new system clock and a new storage object.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import io.fabric.sdk.android.services.common.SystemCurrentTimeProvider;
import io.fabric.sdk.android.services.events.GZIPQueueFileEventStorage;
import io.fabric.sdk.android.services.persistence.FileStore;

import java.io.File;
import java.io.IOException;

/**
 * This factory must never be called on the main thread.
 */
public class AnswersFilesProvider {

    public final Context context;
    public final FileStore fileStore;

    public AnswersFilesProvider(Context context, FileStore fileStore) {
        this.context = context;
        this.fileStore = fileStore;
    }

    public AnswersFilesManager createFilesManager() throws IOException {
        // Comparing the current thread's Looper with the main Looper detects the UI thread. A
        // background thread that has no Looper gets null here and passes the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("AnswersFilesManagerProvider cannot be called on the main thread");
        }
        final AnswersEventHandler eventHandler = new AnswersEventHandler();
        final SystemCurrentTimeProvider currentTimeProvider = new SystemCurrentTimeProvider();

        final File appRootDir = fileStore.getFilesDir();
        // Every call passes the same root directory, work file name and send folder name, so
        // managers from separate calls use the same files on disk.
        final GZIPQueueFileEventStorage eventStorage = new GZIPQueueFileEventStorage(context, appRootDir, "session_analytics.tap", "session_analytics_to_send");
        return new AnswersFilesManager(context, eventHandler, currentTimeProvider, eventStorage);
    }
}
