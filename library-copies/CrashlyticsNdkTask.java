/*
 * Processes at most one native crash directory against the current session, then cleans up the
 * directories, as a Callable. Only the first directory of the sorted set is processed, and only
 * when a session id exists. Cleanup runs in every case, and true is returned unless an IOException
 * escapes.
 */
package unnamed;

import com.crashlytics.android.core.CrashlyticsNdkData;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class CrashlyticsNdkTask implements Callable<Boolean> {
	
	public final CrashlyticsNdkData ndkData;
	public final CacheFileHolder holder;
	
	public CrashlyticsNdkTask(CacheFileHolder holder, CrashlyticsNdkData crashlyticsNdkData) {
		this.holder = holder;
		this.ndkData = crashlyticsNdkData;
	}
	
	@Override
	public Boolean call() throws IOException {
        final TreeSet<File> timestampedDirectories = this.ndkData.timestampedDirectories;
    	final String sessionId = CacheFileHolder.getCurrentSessionId(this.holder);
        if (sessionId != null && !timestampedDirectories.isEmpty()) {
        	// first() takes the smallest entry under the TreeSet's ordering; the emptiness check
        	// above keeps it from throwing NoSuchElementException.
        	final File file = timestampedDirectories.first();
            if (file != null) {
            	CacheFileHolder.processNdkCrash(this.holder, CacheFileHolder.getKit(this.holder).getContext(), file, sessionId);
            }
        }
        CacheFileHolder.cleanUpDirectories(this.holder, timestampedDirectories);
        return true;
	}
	
}
