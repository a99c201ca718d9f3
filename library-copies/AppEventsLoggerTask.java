/*
 * Holds a logger and a submit-time value so that a later run can pass both, unchanged, to the
 * static AppEventsLogger.a call.
 */
package unnamed;

import com.facebook.appevents.AppEventsLogger;

public final class AppEventsLoggerTask implements Runnable {

        public final AppEventsLogger logger;
        public final long startTime;

        public AppEventsLoggerTask(AppEventsLogger logger, long taskSubmitTime) {
            this.logger = logger;
            this.startTime = taskSubmitTime;
        }

        @Override
        public void run() {
            AppEventsLogger.a(logger, startTime);
        }
    }
