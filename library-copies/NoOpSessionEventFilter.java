/*
 * Lets every session event through: skipEvent always returns false.
 */
package unnamed;

import com.crashlytics.android.answers.SessionEvent;

public class NoOpSessionEventFilter implements SessionEventFilter {

    @Override
    public boolean skipEvent(SessionEvent sessionEvent) {
        return false;
    }
}
