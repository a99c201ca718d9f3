/*
 * Puts off crash handling: it stores the reporter, the time, the thread and the throwable, and
 * when run passes them to CacheFileHolder.handleUncaughtException.
 */
package unnamed;

import java.util.Date;

public class CrashReportRunnable implements Runnable {

    public final CacheFileHolder reporter;
    public final Date date;
    public final Thread thread;
    public final Throwable throwable;

    public CrashReportRunnable(CacheFileHolder reporter, Date date, Thread thread, Throwable throwable) {
        this.reporter = reporter;
        this.date = date;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // The check is made at run time, not when the task is built, so a report queued while
        // another exception is being handled is skipped.
        if (!reporter.isHandlingException()) {
            CacheFileHolder.handleUncaughtException(reporter, date, thread, throwable);
        }
    }
}
